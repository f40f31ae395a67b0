/*
 * Static helpers that read display measurements from the Android framework and report a top inset
 * for the notch. The size queries are synchronous and return pixel counts as decimal strings, for
 * example "2400". The two notch methods run NotchFit.fit on the UI thread and pass one int to an
 * IntCallback: the notch height, or the status-bar height when there is no notch. No state is
 * shared between calls, so the methods can be called in any order.
 */
package com.quanetra.plugin.nativeutils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.taltarex.notchfit.NotchFit;
import com.taltarex.notchfit.args.NotchProperty;
import com.taltarex.notchfit.args.NotchScreenType;
import com.taltarex.notchfit.core.OnNotchCallBack;
import com.taltarex.notchfit.utils.SizeUtils;

public class AndroidNotchFit {


    /**
     * Looks up the framework dimension resource by name and returns its value in pixels as a
     * string; getIdentifier yields 0 when the resource does not exist, which is mapped to "0".
     */
    public static String getNavigationBarHeight(Context context) {

        int currentNavigationBarHeightResourceId = 0;
        currentNavigationBarHeightResourceId = context.getResources().getIdentifier(
            "navigation_bar_height", "dimen", "android");

        return  currentNavigationBarHeightResourceId > 0 ? String.valueOf(context.getResources().getDimensionPixelSize(currentNavigationBarHeightResourceId)) : "0";
    }


    /**
     * Uses getRealMetrics, which reports the full physical display without subtracting system
     * decorations. On a device where getScreenHeight reports 2280, this could report 2400, the gap
     * being bars such as the navigation bar.
     */
    public static String getRealScreenHeight(Context context){
        //获取屏幕分辨率
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        String realScreenHeight =String.valueOf(dm.heightPixels);
        Log.e("--flow","getRealScreenHeight:" + realScreenHeight);
        return realScreenHeight;
    }

    /**
     * Uses getMetrics, which gives the size available to the app, so it can be smaller than
     * getRealScreenHeight by the height of the system bars.
     */
    public static String getScreenHeight(Context context){
        //获取屏幕分辨率
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        String height =String.valueOf(dm.heightPixels);
        Log.e("--flow","getScreenHeight:" + height);
        return height;
    }

    public static String getRealScreenWidth(Context context){
        //获取屏幕分辨率
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        String realScreenWidth =String.valueOf(dm.widthPixels);
        Log.e("--flow","getRealScreenWidth:" + realScreenWidth);
        return realScreenWidth;
    }

    /**
     * Reads a global system setting as an int. If the key is absent the default 0 is used, so the
     * string is "0" rather than an error.
     */
    public static String huaweiNavigationEnabled(Context context){
        int value = 0;
        value = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
        String huaweiNavigationEnabled =String.valueOf(value);
        Log.e("--flow","huaweiNavigationEnabled:" + value);
        return huaweiNavigationEnabled;
    }

    public static void notchFitFullScreen(Activity activity,final IntCallback callback){
        if (activity == null) {
            return;
        }

        // The notch query touches the activity window, so it is posted to the UI thread. If called
        // off that thread, the callback arrives after this method returns; the result is never
        // returned directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                        NotchFit.fit(activity, NotchScreenType.FULL_SCREEN,
                            new OnNotchCallBack() {
                                @Override
                                public void onNotchReady(NotchProperty notchProperty) {
                                    int notchHeight = 0;
                                    // Falls back to the status-bar height so the caller always
                                    // gets a usable top inset. For example, no notch and a 72 px
                                    // status bar delivers 72.
                                    if (notchProperty.hasNotch()) {
                                        notchHeight = notchProperty.getNotchHeight();
                                    } else {
                                        notchHeight = SizeUtils.getStatusBarHeight(activity);
                                    }
                                    android.util.Log.e("--notchfit full", String.valueOf(notchHeight));
                                    // full screen callback
                                    if (callback != null) {
                                        callback.onCallback(notchHeight);
                                    }
                                }
                            });
            }
        });
    }

    /**
     * Same flow as notchFitFullScreen, except NotchFit is asked to fit the TRANSLUCENT screen
     * type, so the reported height follows that mode.
     */
    public static void notchFitTranslucent(Activity activity,final IntCallback intCallback){
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotchFit.fit(activity,  NotchScreenType.TRANSLUCENT,
                    new OnNotchCallBack() {
                        @Override
                        public void onNotchReady(NotchProperty notchProperty) {
                            int notchHeight = 0;
                            if (notchProperty.hasNotch()) {
                                notchHeight = notchProperty.getNotchHeight();
                            } else {
                                notchHeight = SizeUtils.getStatusBarHeight(activity);
                            }
                            android.util.Log.e("--notchfit trans", String.valueOf(notchHeight));
                            if (intCallback != null) {
                                intCallback.onCallback(notchHeight);
                            }
                        }
                    });
            }
        });
    }
}
