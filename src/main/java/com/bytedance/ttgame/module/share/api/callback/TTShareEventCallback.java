package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/** Told how a share ended: code 0 shared, else the error. */
public interface TTShareEventCallback {
    void onShareResult(TTShareItemType channel, GSDKError result);
}
