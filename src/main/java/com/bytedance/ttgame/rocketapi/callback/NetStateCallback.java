package com.bytedance.ttgame.rocketapi.callback;

/** Told of network state changes (netStateRegisterReceiver). */
public interface NetStateCallback {
    /** The current net state, as getCurrentNetState gives it. */
    void onNetStateChanged(int netState);
}
