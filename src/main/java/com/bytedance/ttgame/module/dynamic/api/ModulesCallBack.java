package com.bytedance.ttgame.module.dynamic.api;

import java.util.HashMap;
import java.util.List;

/** The dynamic modules listed (see IDynamicData). */
public interface ModulesCallBack {

    void onSuccess(List<HashMap<String, Object>> modules);

    void onfailed(String message);
}
