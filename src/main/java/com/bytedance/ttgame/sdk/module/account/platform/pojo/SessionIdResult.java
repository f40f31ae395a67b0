package com.bytedance.ttgame.sdk.module.account.platform.pojo;

import com.bytedance.ttgame.base.GSDKError;

/** The platform session (Play Games persona) the seamless accounts hang on. */
public class SessionIdResult {

    public GSDKError gsdkError;
    public String sessionId;

    public SessionIdResult(GSDKError gsdkError, String sessionId) {
        this.gsdkError = gsdkError;
        this.sessionId = sessionId;
    }
}
