/*
 * Provides the Play Games session id that TTSeamlessLoginService posts with its seamless requests.
 * getSessionId runs a GooglePlay authorization through a_2.authorize and turns its answer into a
 * SessionIdResult. isAuthenticated reuses getSessionId and keeps only the error. Each method
 * reports itself to moduleApiMonitor.
 */
package com.bytedance.ttgame.sdk.module.account.platform.google_play;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdSeamlessService;
import com.bytedance.ttgame.sdk.module.account.platform.pojo.SessionIdResult;

import java.util.HashMap;

/** The Play Games player signed in on this device: its session id is what seamless accounts are linked to. */
public class GooglePlaySeamlessService implements IThirdSeamlessService {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    private void enter(String method) {
        // Both methods take (Activity, ICallback) and return nothing, so the type list and return
        // type are fixed here.
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", IThirdSeamlessService.class.getName(), getClass().getName(), method,
                new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void getSessionId(Activity activity, ICallback<SessionIdResult> callback) {
        enter("getSessionId");
        a_2.authorize(activity, IThirdAuthorizeService.ThirdVariant.GooglePlay, new HashMap<>(), new b() {
            @Override
            public void onSuccess(Bundle data) {
                // The session id is the "access_token" entry of the returned Bundle, paired with a
                // success error of code 0.
                callback.onSuccess(new SessionIdResult(new GSDKError(0, "success"), data.getString("access_token")));
            }

            @Override
            public void onError(int code, String message) {
                // A failure keeps the library's code and message inside the error next to the
                // fixed code -105999, and it carries no session id.
                callback.onFailed(new SessionIdResult(new GSDKError(-105999, message, code, message), null));
            }
        });
    }

    @Override
    public void isAuthenticated(Activity activity, ICallback<GSDKError> callback) {
        enter("isAuthenticated");
        // Because it goes through getSessionId, that method reports too, so the monitor sees
        // isAuthenticated and then getSessionId.
        getSessionId(activity, new ICallback<SessionIdResult>() {
            @Override
            public void onSuccess(SessionIdResult result) {
                callback.onSuccess(result.gsdkError);
            }

            @Override
            public void onFailed(SessionIdResult result) {
                callback.onFailed(result.gsdkError);
            }
        });
    }
}
