/*
 * Answers a video save with the saved item's uri, or else with the error.
 */
package com.bytedance.ttgame.module.share.api.utils;

import com.bytedance.ttgame.base.GSDKError;

/** Answers saveVideo. */
public interface MediaCallback {
    void onSuccess(String uri);

    void onFailed(GSDKError error);
}
