package com.bytedance.ttgame.rocketapi.minors;

import com.bytedance.ttgame.base.GSDKError;

/** Answers the minors' spending-limit calls with the limit's content as stored. */
public interface IMinorsCallback {
    void onSuccess(String content);

    void onFailed(GSDKError error);
}
