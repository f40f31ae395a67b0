package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.base.GSDKError;

/** The device-id step of the UI flows; a failure comes only when the user gives up retrying. */
public interface IInitDeviceIdCallbackWithUI {
    void onSuccess();

    void onFailure(GSDKError gsdkError);
}
