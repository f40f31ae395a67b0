package com.bytedance.ttgame.module.rn;

import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.ttgame.module.rn.market.UnityRegisterManager;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;

import java.util.HashMap;
import java.util.Map;

/** What the engine asks of the SDK: the pages' messages go to the game, their API calls to the registered bridges. */
public class BRNEngineAPI implements BRNManager.ExtendCallBack {

    @Override
    public void onMessageToGame(String event, Map<String, Object> params, String callbackId) {
        UnityRegisterManager.notifyUnity(event, params, callbackId);
    }

    @Override
    public boolean callGameApi(String method, HashMap<String, Object> params, BRNManager.Reply reply) {
        return BridgeRegister.getBridgeRegister().call(method, params, new IResultCallback() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                reply.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                reply.onFailed(code, message);
            }
        });
    }
}
