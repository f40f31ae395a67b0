/*
 * Holds one error as plain values: the SDK's code and message, the lower layer's code and message,
 * and an optional free-text detail. Each longer constructor chains to the shorter one, so any
 * field it doesn't take stays 0 or null. Only getters are exposed, so the values don't change
 * after construction.
 */
package com.bytedance.ttgame.base;

/**
 * An SDK error: the SDK's own code and message, and the code and message of the layer below
 * (server, channel SDK) that caused it.
 */
public class GSDKError {

    private int code;
    private String message;
    private int extraErrorCode;
    private String extraErrorMessage;
    private String additionalInfo;

    public GSDKError() {
    }

    public GSDKError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public GSDKError(int code, String message, int extraErrorCode, String extraErrorMessage) {
        this(code, message);
        this.extraErrorCode = extraErrorCode;
        this.extraErrorMessage = extraErrorMessage;
    }

    public GSDKError(int code, String message, int extraErrorCode, String extraErrorMessage, String additionalInfo) {
        this(code, message, extraErrorCode, extraErrorMessage);
        this.additionalInfo = additionalInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getExtraErrorCode() {
        return extraErrorCode;
    }

    public String getExtraErrorMessage() {
        return extraErrorMessage;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String toString() {
        // additionalInfo is left out when null, but the extra fields are always printed. An error
        // built from code and message alone prints extraErrorCode=0 and extraErrorMessage='null'.
        return "GSDKError{code=" + code + ", message='" + message + "', extraErrorCode=" + extraErrorCode
                + ", extraErrorMessage='" + extraErrorMessage + "'"
                + (additionalInfo == null ? "" : ", additionalInfo='" + additionalInfo + "'") + "}";
    }
}
