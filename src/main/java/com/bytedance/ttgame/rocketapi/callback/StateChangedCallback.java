package com.bytedance.ttgame.rocketapi.callback;

/** Told of headset or battery state changes. */
public interface StateChangedCallback {
    /** Headset plugged in / device charging. */
    void onStateChanged(boolean state);
}
