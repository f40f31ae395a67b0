package com.bytedance.ttgame.module.dynamic.api;

import java.util.HashMap;

/** The outcome of opening a dynamic module's page. */
public interface IDynamicListener {

    /** The page is shown. */
    void onSuccess();

    /** "0" engine not ready, "1" the page can't open, "2" no name, "3" no id, "5" no url, or the lookup's message. */
    void onFailed(String errorCode);

    /** The module is to be opened by its downgrade_url ({downgrade_type, downgrade_url}). */
    void onDegrade(HashMap<String, Object> downgradeParams);
}
