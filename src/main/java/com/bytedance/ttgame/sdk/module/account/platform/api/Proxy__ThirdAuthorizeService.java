/*
 * Forwards every IThirdAuthorizeService method unchanged to a ThirdAuthorizeService that each
 * platform subclass passes in. Each method first reports to that service's public moduleApiMonitor
 * through onProxyApiEnter. It then calls the service, whose own enter reports the call again
 * through onApiEnter.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;

import java.util.HashMap;
import java.util.Map;

/** Forwards to one platform's ThirdAuthorizeService, reporting each call to its moduleApiMonitor first. */
public abstract class Proxy__ThirdAuthorizeService implements IThirdAuthorizeService {

    private final ThirdAuthorizeService proxy;

    protected Proxy__ThirdAuthorizeService(ThirdAuthorizeService proxy) {
        this.proxy = proxy;
    }

    private void enter(String method, String[] types, String returnType) {
        // The implementation name comes from the wrapped object's runtime class. One proxy class
        // therefore reports FacebookAuthorizeService, GoogleAuthorizeService and the rest under
        // their own names.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", IThirdAuthorizeService.class.getName(),
                proxy.getClass().getName(), method, types, returnType);
    }

    @Override
    public void init(Context context) {
        enter("init", new String[]{"android.content.Context"}, "void");
        proxy.init(context);
    }

    @Override
    public boolean isParamsConfigured() {
        enter("isParamsConfigured", new String[]{}, "boolean");
        return proxy.isParamsConfigured();
    }

    @Override
    public void setAuthExtraParams(HashMap<String, Object> params) {
        enter("setAuthExtraParams", new String[]{"java.util.HashMap"}, "void");
        proxy.setAuthExtraParams(params);
    }

    @Override
    public Map<String, Object> getAuthExtraParams() {
        enter("getAuthExtraParams", new String[]{}, "java.util.Map");
        return proxy.getAuthExtraParams();
    }

    @Override
    public a_2 sendAuth(Activity activity, Map<String, Object> extra, b callback) {
        enter("sendAuth", new String[]{"android.app.Activity", "java.util.Map", "com.bytedance.sdk.account.platform.base.b"},
                "com.bytedance.sdk.account.platform.base.a_2");
        // The result comes straight from the service; the proxy keeps no state of its own.
        return proxy.sendAuth(activity, extra, callback);
    }
}
