package com.bytedance.ttgame.module.gameprotect.api;

import com.bytedance.ttgame.base.GSDKError;

public interface ISecureFrameCaptureCallBack {
    /** tool: the capture library found in the process, "" when none. */
    void OnSuccess(boolean isFrameCapture, String tool);

    void OnFailed(GSDKError error);
}
