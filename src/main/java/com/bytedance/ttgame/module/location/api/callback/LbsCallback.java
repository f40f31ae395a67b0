package com.bytedance.ttgame.module.location.api.callback;

import com.bytedance.ttgame.base.GSDKError;

public interface LbsCallback {
    /** data: the answer as JSON text. */
    void onSuccess(String data);

    void onFailed(GSDKError error);
}
