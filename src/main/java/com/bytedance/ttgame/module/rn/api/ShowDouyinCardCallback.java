package com.bytedance.ttgame.module.rn.api;

import java.util.HashMap;

/** The answer of showing the video app account's card. */
public interface ShowDouyinCardCallback {

    void onSucc(HashMap<String, Object> result);

    void onFail(String code, String msg);
}
