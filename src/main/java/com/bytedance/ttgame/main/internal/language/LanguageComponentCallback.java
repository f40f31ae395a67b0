package com.bytedance.ttgame.main.internal.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/** Puts the language the player chose back on the app after the system changes the configuration. */
public class LanguageComponentCallback implements ComponentCallbacks {

    private final Application application;

    public LanguageComponentCallback(Application application) {
        this.application = application;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LanguageManager.changeContextLocale(application);
    }

    @Override
    public void onLowMemory() {
    }
}
