package com.taltarex.notchfit.utils;

import android.app.Activity;

public class SizeUtils {

    /** The status bar's height in pixels, 0 where the platform names none. */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
