package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** Told of a QR-code login authorisation: the scanned login was allowed, or why not. */
public interface IQRCodeLoginCallback {
    void authorizeSuccess();

    void authorizeFailed(GSDKError error);
}
