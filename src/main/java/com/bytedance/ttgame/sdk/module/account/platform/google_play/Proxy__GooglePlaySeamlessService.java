/*
 * Forwards both IThirdSeamlessService methods to one GooglePlaySeamlessService. Each call is first
 * reported through onProxyApiEnter on that service's moduleApiMonitor, under a fixed
 * implementation name.
 */
package com.bytedance.ttgame.sdk.module.account.platform.google_play;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdSeamlessService;
import com.bytedance.ttgame.sdk.module.account.platform.pojo.SessionIdResult;

/** Forwards to one GooglePlaySeamlessService, reporting each call to its moduleApiMonitor first. */
public class Proxy__GooglePlaySeamlessService implements IThirdSeamlessService {

    private final GooglePlaySeamlessService proxy = new GooglePlaySeamlessService();

    private void enter(String method) {
        // Both methods share one signature, so the parameter types and return type are fixed here.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", IThirdSeamlessService.class.getName(),
                GooglePlaySeamlessService.class.getName(), method,
                new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void getSessionId(Activity activity, ICallback<SessionIdResult> callback) {
        enter("getSessionId");
        proxy.getSessionId(activity, callback);
    }

    @Override
    public void isAuthenticated(Activity activity, ICallback<GSDKError> callback) {
        enter("isAuthenticated");
        // One isAuthenticated call through here reports three times: the proxy entry, the
        // service's isAuthenticated, and the getSessionId it calls internally without passing
        // through this proxy.
        proxy.isAuthenticated(activity, callback);
    }
}
