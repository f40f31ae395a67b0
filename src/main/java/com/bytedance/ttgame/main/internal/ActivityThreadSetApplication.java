package com.bytedance.ttgame.main.internal;

import android.app.Application;
import android.util.Log;

/**
 * Gives the process's ActivityThread the Application when it has none yet, for code that asks the
 * ActivityThread for the application early in the start.
 */
public class ActivityThreadSetApplication {

    public static void fixActivityThreadApplicationNotInitialize(Application application) {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Object current = thread.getMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field initial = thread.getDeclaredField("mInitialApplication");
            initial.setAccessible(true);
            if (current != null && initial.get(current) == null) {
                initial.set(current, application);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("ActivityThreadSetApp", "cannot reach the ActivityThread", e);
        }
    }
}
