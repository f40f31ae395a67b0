/*
 * Keeps the cookie consent switch as a boolean preference through SpUtil, defaulting to false, in
 * the app context obtained from the main internal service. setStatus writes the value and then
 * answers through queryStatus, so both calls reply with the same CookieResult form. Without an app
 * context the write is skipped and the callback gets a failure.
 */
package gsdk.impl.compliance.cookie;

import android.content.Context;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.compliance.api.cookie.CookieResult;

/** The cookie consent switch: off until the user turns it on; kept across starts. */
public final class CookieSwitch {

    /**
     * The one instance; the constructor is private.
     */
    public static final CookieSwitch INSTANCE = new CookieSwitch();
    private static final String KEY = "gsdk_cookie_switch";

    private CookieSwitch() {
    }

    private static Context context() {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        return main == null ? null : main.getAppContext();
    }

    /** Answers the switch's state. */
    public void queryStatus(ICallback<CookieResult> callback) {
        Context context = context();
        // With no callback there is nothing to answer, and nothing is read.
        if (callback == null) return;
        // Not attached yet: error code -1 and the switch reported as off.
        if (context == null) callback.onFailed(new CookieResult(new GSDKError(-1, "SDK not attached"), false));
        else callback.onSuccess(new CookieResult(new GSDKError(0, "success"), SpUtil.getSharedPreferences(KEY, context, false)));
    }

    /** Sets the switch and answers its new state. */
    public void setStatus(boolean open, ICallback<CookieResult> callback) {
        Context context = context();
        // When there is no context the value is dropped, and the following query reports the
        // failure.
        if (context != null) SpUtil.setSharedPreferences(KEY, open, context);
        queryStatus(callback);
    }
}
