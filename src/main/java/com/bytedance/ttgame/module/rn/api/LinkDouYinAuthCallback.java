package com.bytedance.ttgame.module.rn.api;

import java.util.HashMap;

/** The answer of linking the video app's account (or querying the link). */
public interface LinkDouYinAuthCallback {

    void onSucc(HashMap result);

    void onFail(String code, String msg);
}
