package com.bytedance.ttgame.main.internal.lifecycle;

import android.app.Application;

/** An activity callback that ILifecycleService hands every activity event of the app. */
public interface IActivityLifecycleCallback extends Application.ActivityLifecycleCallbacks {
}
