package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback;
import com.bytedance.ttgame.rocketapi.IRocketApi;

/**
 * Sends the launch log when the game's main activity is created: its deep link, or a plain launch.
 * (onLaunchEvent sends the same for a start the game handles itself.)
 */
class LifecycleCallback implements IActivityLifecycleCallback {

    private final String mainActivityName;

    LifecycleCallback(String mainActivityName) {
        this.mainActivityName = mainActivityName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        IRocketApi api = ModuleManager.INSTANCE.getService(IRocketApi.class);
        if (savedInstanceState == null && api != null && activity.getClass().getName().equals(mainActivityName)) {
            api.onLaunchEvent(activity);
        }
    }
}
