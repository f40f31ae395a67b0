/*
 * A full-window loading dialog with no title, no dimming and a transparent background. It shows a
 * progress bar and a tip text taken from layout resources in the app package. Static methods post
 * each change to the UI thread and work on one shared static instance. setSpinnerVisble(true)
 * makes a new dialog when none exists or its owner is a different activity, then shows it.
 * setSpinnerVisble(false) dismisses it and clears the text. setSpinnerText changes an existing
 * instance and does nothing when there is none.
 */
package com.quanetra.plugin.nativeutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class OSpinnerDialog extends Dialog {

    public TextView tipText;
    public ProgressBar progressBar;
    /**
     * Created on the first show with the activity passed then. It is kept after dismiss, so later
     * calls from the same activity reuse it.
     */
    public static OSpinnerDialog instance;
    public static OSpinnerDialog getInstance() {
        return instance;
    }

    public static OSpinnerDialog setInstance(OSpinnerDialog instance) {
        OSpinnerDialog.instance = instance;
        return instance;
    }
    public OSpinnerDialog(Context context) {
        super(context);
    }

    public static void setSpinnerText(Activity currentActivity, final String text) {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Instances are created only in setSpinnerVisble, which shows them right away.
                // show runs onCreate, so tipText is already bound here.
                if (OSpinnerDialog.getInstance() != null) {
                    OSpinnerDialog.getInstance().setText(text);
                }

            }
        });
    }
    public static void setSpinnerVisble(Activity currentActivity, final boolean visble) {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (visble) {
                    // A dialog is tied to the window of the activity it was built with, so a call
                    // from another activity builds a new one for that activity.
                    if(OSpinnerDialog.getInstance() == null || OSpinnerDialog.getInstance().getOwnerActivity() != currentActivity){
                        OSpinnerDialog.setInstance( new OSpinnerDialog(currentActivity)).setOwnerActivity(currentActivity);
                    }
                    // Calling show only when the dialog is hidden keeps repeated visible=true
                    // calls harmless.
                    if(OSpinnerDialog.getInstance().isShowing() == false){
                        OSpinnerDialog.getInstance().show();
                    }
                } else {

                    if (OSpinnerDialog.getInstance() != null) {
                        OSpinnerDialog.getInstance().dismiss();
                        // Clearing the text means the next show does not display the previous
                        // message.
                        OSpinnerDialog.getInstance().setText(null);
                    }

                }

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout and view ids are looked up by name in the app package. spinner_dialog_quanetra,
        // pgb_spinner and tv_tip must exist in its resources, or the lookup yields 0.
        int layoutId =  getContext().getApplicationContext().getResources().getIdentifier("spinner_dialog_quanetra", "layout", getContext().getPackageName());
        // 移除背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Window features must be requested before setContentView, which comes later in this
        // method; reversing the order makes the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 调整变暗效果
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Clearing FLAG_DIM_BEHIND and setting the dim amount to 0 together leave the content
        // behind the dialog undarkened.
        getWindow().setDimAmount(0f);
        setContentView(layoutId);

        int pgbShinnerId = getContext().getApplicationContext().getResources().getIdentifier("pgb_spinner", "id", getContext().getPackageName());
        int tvTipId = getContext().getApplicationContext().getResources().getIdentifier("tv_tip", "id", getContext().getPackageName());
        progressBar = findViewById(pgbShinnerId);
        tipText = findViewById(tvTipId);
        setCanceledOnTouchOutside(false); // 外层不可点击
        getWindow().setType(WindowManager.LayoutParams.LAST_SUB_WINDOW);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so together
        // with MATCH_PARENT it can cover the whole display.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,  WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // layoutParams默认是WRAP_CONTENT
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT); // 填充窗口
    }

    /**
     * Depends on onCreate having bound tipText, which happens on the first show.
     */
    public void setText(String text) {
        tipText.setText(text);
    }

}
