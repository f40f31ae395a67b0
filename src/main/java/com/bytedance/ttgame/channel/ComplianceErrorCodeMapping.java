package com.bytedance.ttgame.channel;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Compliance services may fail with their own codes; the game gets SDK codes (negative, six
 * digits). A code already in that form passes as is; any other failure becomes the SDK's client
 * error, with the compliance code and message kept as its detail.
 */
class ComplianceErrorCodeMapping {

    static final int CLIENT_ERROR = -105999;

    static GSDKError convertErrorCode(int code, String msg, int extraCode, String extraMsg) {
        if (code == 0 || code <= -100000) return new GSDKError(code, msg, extraCode, extraMsg);
        return new GSDKError(CLIENT_ERROR, msg, code, msg);
    }
}
