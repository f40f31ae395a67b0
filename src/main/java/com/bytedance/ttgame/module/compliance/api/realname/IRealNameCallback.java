package com.bytedance.ttgame.module.compliance.api.realname;

import com.bytedance.ttgame.base.GSDKError;

/** Answer of the real-name checks: whether the logged-in user is verified, or why it can't be told. */
public interface IRealNameCallback {
    void onSuccess(boolean verified);

    void onFailed(GSDKError error);
}
