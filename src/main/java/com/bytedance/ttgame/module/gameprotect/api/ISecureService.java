package com.bytedance.ttgame.module.gameprotect.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/** Device security: emulator and frame-capture checks, the environment packet sent with risk reports and payments. */
public interface ISecureService extends IModuleApi {

    boolean canShowVisitor();

    /** How long the last emulator judgement took (ms), -1 before one. */
    long emulatorJudgmentWaitTime();

    String getEmulatorType();

    byte[] getGPPacketData();

    byte[] getGPPacketText();

    /** -1 not judged yet, 0 no, 1 yes. */
    int getIsEmulatorResult();

    String getPayEnv();

    void isEmulator(ISecureEmulatorCallback callback);

    void isEmulatorBackUp(ISecureEmulatorCallback callback);

    void isFrameCapture(ISecureFrameCaptureCallBack callback);

    /** Checks after time ms. */
    void isFrameCapture(ISecureFrameCaptureCallBack callback, long time);

    void reportRiskInfo(String riskInfo);

    /** The device's ids once the device is registered. */
    void setParams(String deviceId, String installId);

    void setPriority(int priority);

    void setUserInfo(int userType, String userId, String userName);

    GSDKError uploadPacketData(byte[] data);

    GSDKError uploadPacketText(byte[] data);
}
