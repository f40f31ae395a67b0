package com.bytedance.ttgame.module.rn.api.model;

import java.util.HashMap;

/** The answer of an API of an RN module. */
public interface RNAPICallback {

    void onSuccess(HashMap<String, Object> result);

    void onFailed(int code);
}
