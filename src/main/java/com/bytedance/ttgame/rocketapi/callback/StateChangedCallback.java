package com.bytedance.ttgame.rocketapi.callback;

/** Told of headset or battery state changes. */
public interface StateChangedCallback {
}
