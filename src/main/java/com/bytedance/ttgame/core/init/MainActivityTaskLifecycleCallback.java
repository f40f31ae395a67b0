package com.bytedance.ttgame.core.init;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback;

/**
 * Keeps one game task: a launcher start that lands on top of the running task (the launcher icon
 * tapped again) finishes the new activity, so the game already running comes back instead.
 */
public class MainActivityTaskLifecycleCallback implements IActivityLifecycleCallback {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        if (!activity.isTaskRoot() && intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            activity.finish();
        }
    }
}
