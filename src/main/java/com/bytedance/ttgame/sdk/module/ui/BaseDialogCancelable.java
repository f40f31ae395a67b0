package com.bytedance.ttgame.sdk.module.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bytedance.ttgame.account.R;

/** A message with an OK and a cancel button; backing out of it counts as cancel. */
public class BaseDialogCancelable {

    private final Activity activity;

    public BaseDialogCancelable(Activity activity) {
        this.activity = activity;
    }

    /** showTips adds the "Tips" title. Shown on the activity's UI thread. */
    public void show(String message, String ok, String cancel, boolean showTips,
                     DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(ok, okListener)
                    .setNegativeButton(cancel, cancelListener)
                    .setOnCancelListener(d -> cancelListener.onClick(d, DialogInterface.BUTTON_NEGATIVE));
            if (showTips) builder.setTitle(R.string.gsdk_account_dialog_tips);
            builder.show();
        });
    }
}
