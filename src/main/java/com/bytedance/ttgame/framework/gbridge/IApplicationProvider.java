package com.bytedance.ttgame.framework.gbridge;

import android.app.Activity;
import android.app.Application;

/** What a bridge module shows its UI on. */
public interface IApplicationProvider {
    Activity getCurrentActivity();

    Application getApplication();
}
