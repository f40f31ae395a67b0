package com.bytedance.ttgame.module.gameprotect.api;

import com.bytedance.ttgame.base.GSDKError;

public interface ISecureEmulatorCallback {
    /** emulatorType: the sign that told the emulator (e.g. "hardware: ranchu"), "" on a device. */
    void OnSuccess(boolean isEmulator, String emulatorType);

    void OnFailed(GSDKError error);
}
