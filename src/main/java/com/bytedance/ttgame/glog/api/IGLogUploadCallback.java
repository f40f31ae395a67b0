/*
 * Gets one outcome per upload: onSuccess, or onFail with the error text.
 */
package com.bytedance.ttgame.glog.api;

/** Answers GLog.activeUploadLog. */
public interface IGLogUploadCallback {
    void onSuccess();

    void onFail(String msg);
}
