/*
 * Implements ITTSeamlessLoginService by forwarding every method unchanged to one
 * TTSeamlessLoginService created with the proxy. Before each forward, enter reports the call
 * through onProxyApiEnter to that service's moduleApiMonitor. The service then reports the same
 * call again through its own onApiEnter, so the monitor sees the proxy entry followed by the
 * implementation entry. Callbacks pass straight through, so every answer comes from the service.
 */
package com.bytedance.ttgame.sdk.module.account;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginResult;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo;
import com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService;
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult;

/** Forwards to one TTSeamlessLoginService, reporting each call to its moduleApiMonitor first. */
public class Proxy__TTSeamlessLoginService implements ITTSeamlessLoginService {

    private final TTSeamlessLoginService proxy = new TTSeamlessLoginService();

    /**
     * The module key and the interface and implementation names are fixed here. Callers give only
     * the method, its parameter type names with generic arguments dropped (IAccountCallback
     * appears bare) and the return type.
     */
    private void enter(String method, String[] types, String returnType) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService",
                "com.bytedance.ttgame.sdk.module.account.TTSeamlessLoginService", method, types, returnType);
    }

    @Override
    public boolean isSeamlessLoginEnabled() {
        enter("isSeamlessLoginEnabled", new String[]{}, "boolean");
        // This is the only method here that returns a value, and it hands back the service's
        // answer unchanged.
        return proxy.isSeamlessLoginEnabled();
    }

    @Override
    public void getSeamlessLoginAccounts(Activity activity, IAccountCallback<SeamlessLoginResult> callback) {
        enter("getSeamlessLoginAccounts", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.getSeamlessLoginAccounts(activity, callback);
    }

    @Override
    public void seamlessLogin(SeamlessLoginInfo seamlessLoginInfo, IAccountCallback<TTUserInfoResult> callback) {
        enter("seamlessLogin", new String[]{"com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.seamlessLogin(seamlessLoginInfo, callback);
    }

    @Override
    public void linkSeamlessAccount(Activity activity, IAccountCallback<GSDKError> callback) {
        enter("linkSeamlessAccount", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.linkSeamlessAccount(activity, callback);
    }

    @Override
    public void unlinkSeamlessAccount(Activity activity, SeamlessUnlinkInfo unlinkInfo, IAccountCallback<GSDKError> callback) {
        // The three type names follow the declared order: activity, unlinkInfo, callback.
        enter("unlinkSeamlessAccount", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.unlinkSeamlessAccount(activity, unlinkInfo, callback);
    }
}
