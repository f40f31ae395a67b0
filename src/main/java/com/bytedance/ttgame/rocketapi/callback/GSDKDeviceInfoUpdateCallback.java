package com.bytedance.ttgame.rocketapi.callback;

/** Answers fetchDeviceInfo with the device and install ids, or with why they could not be had. */
public interface GSDKDeviceInfoUpdateCallback {
    void onSuccess(String did, String iid);

    void onFail(int errorCode, String errorMsg);
}
