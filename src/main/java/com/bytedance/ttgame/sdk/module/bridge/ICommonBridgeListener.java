package com.bytedance.ttgame.sdk.module.bridge;

/** Told of each bridge registered for RN pages after it was added. */
public interface ICommonBridgeListener {
    void onBridgeRegistered(ICommonBridgeInterface bridge);
}
