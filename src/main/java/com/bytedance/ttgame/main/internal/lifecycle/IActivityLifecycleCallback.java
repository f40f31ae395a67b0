package com.bytedance.ttgame.main.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** An activity callback that ILifecycleService hands every activity event of the app; an event not overridden is ignored. */
public interface IActivityLifecycleCallback extends Application.ActivityLifecycleCallbacks {

    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(Activity activity) {
    }

    @Override
    default void onActivityResumed(Activity activity) {
    }

    @Override
    default void onActivityPaused(Activity activity) {
    }

    @Override
    default void onActivityStopped(Activity activity) {
    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    default void onActivityDestroyed(Activity activity) {
    }
}
