package com.bytedance.ttgame.module.push.api;

/** Told when the player opens a push (a notification click). */
public interface IPushCallback {
    void onReceivedPush(PushInfo pushInfo);
}
