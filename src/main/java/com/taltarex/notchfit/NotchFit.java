/*
 * Sets the activity's window to draw into the display cutout, then measures the cutout and hands a
 * NotchProperty to the caller's callback. The measuring is posted to the decor view because root
 * insets are only known once that view is attached. The callback therefore runs later on the main
 * thread, not inside fit.
 */
package com.taltarex.notchfit;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.taltarex.notchfit.args.NotchProperty;
import com.taltarex.notchfit.args.NotchScreenType;
import com.taltarex.notchfit.core.OnNotchCallBack;

/** Lays the game's window out around the notch and reports the notch once the window has its insets. */
public class NotchFit {

    public static void fit(Activity activity, NotchScreenType type, OnNotchCallBack callBack) {
        Window window = activity.getWindow();
        // Any other type, including null, gets the translucent status bar.
        if (type == NotchScreenType.FULL_SCREEN) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Short-edges mode lets content draw into a cutout on the screen's short edges in both
            // orientations; this field exists only from API 28.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
        View decor = window.getDecorView();
        // Deferred through the view's queue so that read sees the attached view's insets rather
        // than null.
        decor.post(() -> callBack.onNotchReady(read(decor)));
    }

    private static NotchProperty read(View decor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return new NotchProperty(false, 0);
        }
        WindowInsets insets = decor.getRootWindowInsets();
        // Insets are null while the view is not attached, and a screen without a cutout has no
        // DisplayCutout; both are reported as no notch with depth 0.
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return new NotchProperty(false, 0);
        }
        // Takes the largest of the four safe insets, so the edge holding the cutout doesn't
        // matter. For example, top 80 and the others 0 gives 80, and in landscape left 80 also
        // gives 80.
        int depth = Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
                Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
        return new NotchProperty(true, depth);
    }
}
