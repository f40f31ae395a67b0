package com.bytedance.ttgame.module.rn.api;

import java.util.HashMap;

/** The answer of a share to the video app. */
public interface ShareDouYinCallback {

    void onSucc(HashMap<String, Object> result);

    void onFail(String code, String msg);
}
