package com.bytedance.ttgame.module.push.api;

import android.app.Activity;

/** A push callback that is also given the activity the click opened (null once it is gone). */
public interface IActivityAwarePushCallback extends IPushCallback {
    void onReceivedPush(Activity activity, PushInfo pushInfo);
}
