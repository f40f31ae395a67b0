package com.bytedance.ttgame.module.dynamic.api;

import java.util.HashMap;

/** A dynamic module as listed: {module_id, module_name, url, bundle, downgrade, downgrade_type, downgrade_url}. */
public interface IDynamicData {

    void onSuccess(HashMap<String, Object> module);

    void onFailed(String message);
}
