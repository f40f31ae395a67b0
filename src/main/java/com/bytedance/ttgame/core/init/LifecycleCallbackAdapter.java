/*
 * Turns per-activity lifecycle callbacks into app-level foreground, background and quit
 * transitions. activityCount is activities created minus destroyed, and quit handling fires when
 * it returns to zero. activityStartCount is activities started minus stopped, and it drives the
 * forground flag. The rise to foreground is detected in onActivityResumed; it resumes analytics,
 * sends launch and active events, broadcasts APP_FOREGROUND and notifies the optional listener.
 * The fall to background in onActivityStopped broadcasts APP_BACKGROUND and notifies the listener.
 */
package com.bytedance.ttgame.core.init;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.bytedance.ttnet.TTNetInit;
import com.ss.android.common.applog.TeaAgent;

import timber.log.Timber;

public class LifecycleCallbackAdapter implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "LifecycleCallbackAdapter";

    /**
     * Not clamped, unlike activityStartCount.
     */
    private int activityCount;

    /**
     * Clamped at zero in onActivityStopped, and can be overwritten through updateActivityCount.
     */
    private int activityStartCount;

    private LifecycleListener mLifecycleListener;

    /**
     * Compared before and after each update, so the transition work runs only on a change, not on
     * every callback.
     */
    private boolean forground = false;

    public void setLifecycleLisener(LifecycleListener lisener) {
        this.mLifecycleListener = lisener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        GLogPathData path = new GLogPathData.Builder("init")
                .setCurrentPage(activity.getClass().getSimpleName())
                .setCurrentClass(getClass().getSimpleName())
                .setCurrentMethod("onActivityCreated")
                .build();
        ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_init", path);
        TeaAgent.onActivityCreate(activity);
        activityCount += 1;
    }

    /**
     * Replaces the started count outright; for example, passing 1 lets the next resume report
     * foreground, and one stop after that brings the count to 0 and reports background.
     */
    public void updateActivityCount(int activitystartcount) {
        this.activityStartCount = activitystartcount;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityStartCount += 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        GLogPathData path = new GLogPathData.Builder("onActivityResumed")
                .setCurrentPage(activity.getClass().getSimpleName())
                .setCurrentClass(getClass().getSimpleName())
                .setCurrentMethod("onActivityResumed")
                .setCurrentLogic("LAUNCH_FRONTEND")
                .build();
        ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_init", path);
        boolean oldForground = forground;
        // This only ever sets the flag to true. Example: one start gives count 1, and the
        // following resume moves the flag from false to true, so the handling fires; a second
        // activity's resume keeps it true and fires nothing.
        if (activityStartCount > 0) {
            forground = true;
        }
        if (oldForground == false && forground) {
            TeaAgent.onResume(activity);
            CoreModuleIniter.INSTANCE.sendLaunch("frontend");
            CoreModuleIniter.INSTANCE.sendActiveEvent();
            String packageName;
            packageName = activity.getPackageName();

            Intent intent = new Intent();
            // The action string is prefixed with the package name, and setPackage limits delivery
            // to this app.
            String broadCastAction = packageName + ".cronet.APP_FOREGROUND";
            intent.setAction(broadCastAction);
            if (packageName != null)
                intent.setPackage(packageName);
            Timber.tag(TAG).e("APP_FOREGROUND success");
            activity.sendBroadcast(intent);
            // TTNet is notified only in the main process, while the broadcast above goes out from
            // any process.
            if (ProcessUtils.isInMainProcess(activity)) {
                TTNetInit.onActivityResume(activity);
                Timber.tag(TAG).e("ttnet on resume");
            }

            if (mLifecycleListener != null) {
                mLifecycleListener.onForground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        TeaAgent.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityStartCount -= 1;
        // Keeps the count from going negative when stops outnumber the counted starts, for example
        // after updateActivityCount set a lower value.
        if (activityStartCount < 0) {
            activityStartCount = 0;
        }

        boolean oldForground = forground;
        // Example: with two activities started, one stop leaves count 1 and the app stays
        // foreground; the second stop gives 0, the flag turns false and the background handling
        // fires once.
        if (activityStartCount < 1) {
            forground = false;
        }

        if (oldForground == true && forground == false) {
            String packageName;
            packageName = activity.getPackageName();

            Intent intent = new Intent();
            String broadCastAction = packageName + ".cronet.APP_BACKGROUND";
            intent.setAction(broadCastAction);

            if (packageName != null)
                intent.setPackage(packageName);

            activity.sendBroadcast(intent);
            Timber.tag(TAG).e("APP_BACKGROUND success");


            if (mLifecycleListener != null) {
                mLifecycleListener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount -= 1;
        // This fires on each return to exactly zero, so a later create and destroy cycle triggers
        // quit handling again.
        if (activityCount == 0) {
            if (mLifecycleListener != null) {
                mLifecycleListener.onAppQuit();
            }
            TeaAgent.onAppQuit();
        }
    }

    private String getMainActivity() {
        // Returns an empty string while the core data has no config yet.
        if (SdkCoreData.getInstance().config == null) return "";
        return SdkCoreData.getInstance().config.mainActivityName;
    }
}
