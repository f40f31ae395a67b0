package com.bytedance.ttgame.core.init;

/** Told when the app comes to the foreground, goes to the background and quits. */
public interface LifecycleListener {
    void onForground();

    void onBackground();

    void onAppQuit();
}
