package com.bytedance.ttgame.sdk.module.bridge;

import java.util.Map;

/** The answer of a bridge call. */
public interface IResultCallback {

    void onSuccess(Map<String, Object> result);

    void onFailed(int code, String message);
}
