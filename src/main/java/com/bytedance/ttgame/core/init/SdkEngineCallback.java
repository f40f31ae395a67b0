package com.bytedance.ttgame.core.init;

/** Outcome of the device id request: the did, or a code and message. */
public class SdkEngineCallback {
    public String did;
    public int code;
    public String message;

    public SdkEngineCallback(String did, int code, String message) {
        this.did = did;
        this.code = code;
        this.message = message;
    }
}
