package com.unity3d.player;

import android.app.Application;

import com.bytedance.ttgame.rocketapi.Rocket;

/**
 * The game's Application: attaches the SDK once the app is attached. (Inside attachBaseContext
 * the app context is not there yet, and the SDK's attach steps need it.)
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Rocket.getInstance().initAfterAttachBaseContext(this);
    }
}
