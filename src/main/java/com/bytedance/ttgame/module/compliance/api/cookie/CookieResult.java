package com.bytedance.ttgame.module.compliance.api.cookie;

import com.bytedance.ttgame.base.GSDKError;

/** The cookie consent switch and the error of the call that read or set it. */
public class CookieResult {
    public GSDKError gsdkError;
    public boolean status;

    public CookieResult(GSDKError gsdkError, boolean status) {
        this.gsdkError = gsdkError;
        this.status = status;
    }
}
