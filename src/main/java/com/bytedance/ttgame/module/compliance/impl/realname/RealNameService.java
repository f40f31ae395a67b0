/*
 * Implements the real-name checks by reading the verification flag from the game SDK config
 * service once the account service reports a login. Both public methods first record the call with
 * ModuleApiMonitor, then run verified. That fails with NOT_LOGGED_IN when nobody is logged in, and
 * otherwise passes the flag to a per-method Answer. hasVerified just reports the flag;
 * verifyWithUI shows a dialog to an unverified user.
 */
package com.bytedance.ttgame.module.compliance.impl.realname;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.compliance.impl.protocol.R;
import com.bytedance.ttgame.rocketapi.account.IAccountService;

/**
 * Answers from the logged-in user's verification state (as its login answered it, kept with the session).
 * verifyWithUI asks an unverified user to verify at the cloud config's authentication address.
 */
public class RealNameService implements IRealNameService {

    /**
     * Error code sent to onFailed when the account service is missing or reports no login.
     */
    public static final int NOT_LOGGED_IN = -1;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Reports each call to the API monitor with this module, both class names and the shared
     * (Activity, IRealNameCallback) returning void signature; only the method name varies.
     */
    private void enter(String method) {
        moduleApiMonitor.onApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService",
                "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", method,
                new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"}, "void");
    }

    @Override
    public void hasVerified(Activity activity, IRealNameCallback callback) {
        enter("hasVerified");
        verified(callback, verified -> callback.onSuccess(verified));
    }

    @Override
    public void verifyWithUI(Activity activity, IRealNameCallback callback) {
        enter("verifyWithUI");
        verified(callback, verified -> {
            if (verified) {
                callback.onSuccess(true);
                return;
            }
            ICloudService cloud = ModuleManager.INSTANCE.getService(ICloudService.class);
            Object url = cloud == null ? null : cloud.fetchValue("authentication_url");
            // Dismissing the dialog by any button or back press answers onSuccess(false), so a
            // user who opens the address still gets false for this call.
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle(R.string.gsdk_real_name_title)
                    .setMessage(R.string.gsdk_real_name_message)
                    .setOnDismissListener(d -> callback.onSuccess(false));
            // Without a non-empty string address there is no verify button, only cancel.
            if (url instanceof String && !TextUtils.isEmpty((String) url)) {
                dialog.setPositiveButton(R.string.gsdk_real_name_verify,
                        (d, w) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) url))));
            }
            dialog.setNegativeButton(android.R.string.cancel, null).show();
        });
    }

    private interface Answer {
        void on(boolean verified);
    }

    private static void verified(IRealNameCallback callback, Answer answer) {
        IAccountService account = ModuleManager.INSTANCE.getService(IAccountService.class);
        // A missing account service counts as not logged in, and the answer is then never called.
        if (account == null || !account.isLogin()) {
            callback.onFailed(new GSDKError(NOT_LOGGED_IN, "not logged in"));
            return;
        }
        answer.on(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getsIsVerify());
    }
}
