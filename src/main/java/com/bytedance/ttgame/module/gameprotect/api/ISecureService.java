package com.bytedance.ttgame.module.gameprotect.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface ISecureService extends IModuleApi {

    boolean canShowVisitor();

    long emulatorJudgmentWaitTime();

    String getEmulatorType();

    byte[] getGPPacketData();

    byte[] getGPPacketText();

    int getIsEmulatorResult();

    String getPayEnv();

    void isEmulator(ISecureEmulatorCallback callback);

    void isEmulatorBackUp(ISecureEmulatorCallback callback);

    void isFrameCapture(ISecureFrameCaptureCallBack callback);

    void isFrameCapture(ISecureFrameCaptureCallBack callback, long time);

    void reportRiskInfo(String riskInfo);

    void setParams(java.lang.String key, java.lang.String value);

    void setPriority(int priority);

    void setUserInfo(int userType, java.lang.String userId, java.lang.String userName);

    GSDKError uploadPacketData(byte[] data);

    GSDKError uploadPacketText(byte[] data);
}
