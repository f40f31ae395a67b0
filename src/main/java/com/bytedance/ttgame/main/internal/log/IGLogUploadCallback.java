package com.bytedance.ttgame.main.internal.log;

/** Answers a log upload (uploadLog). */
public interface IGLogUploadCallback {
    void onSuccess();

    void onFail(String msg);
}
