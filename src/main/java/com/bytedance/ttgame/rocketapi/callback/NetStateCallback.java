package com.bytedance.ttgame.rocketapi.callback;

/** Told of network state changes (netStateRegisterReceiver). */
public interface NetStateCallback {
}
