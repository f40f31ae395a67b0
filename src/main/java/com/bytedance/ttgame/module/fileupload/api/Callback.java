package com.bytedance.ttgame.module.fileupload.api;

import com.bytedance.ttgame.base.GSDKError;

public interface Callback {
    /** url: where the server keeps the uploaded file. */
    void onSuccess(String url);

    void onFailed(GSDKError error);
}
