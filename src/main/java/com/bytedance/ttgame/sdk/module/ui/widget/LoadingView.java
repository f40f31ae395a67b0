package com.bytedance.ttgame.sdk.module.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A dialog with a spinning progress bar while the SDK waits. */
public class LoadingView extends Dialog {

    public LoadingView(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
    }
}
