package com.bytedance.ttgame.module.rn;

import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.ttgame.module.rn.market.UnityRegisterManager;

import java.util.Map;

/** What the engine asks of the SDK: the pages' messages go to the game. */
public class BRNEngineAPI implements BRNManager.ExtendCallBack {

    @Override
    public void onMessageToGame(String event, Map<String, Object> params, String callbackId) {
        UnityRegisterManager.notifyUnity(event, params, callbackId);
    }
}
