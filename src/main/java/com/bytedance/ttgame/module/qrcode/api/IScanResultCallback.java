package com.bytedance.ttgame.module.qrcode.api;

import com.bytedance.ttgame.base.GSDKError;

/** How a QR scan ended: the decoded text, or the error. */
public interface IScanResultCallback {
    void onSuccess(String result);

    void onFailed(GSDKError error);
}
