package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** Receives the latest login info (getLatestUserInfo). */
public interface ILoginInfoCallback {
    void onSuccess(LatestUserInfo info);

    void onFailed(GSDKError error);
}
