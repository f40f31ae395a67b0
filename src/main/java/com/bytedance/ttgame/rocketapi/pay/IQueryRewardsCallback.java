package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/** Told of the rewards (merchant rights) the player may receive. */
public interface IQueryRewardsCallback {
    void onSuccess(List<String> rewards);

    void onFailed(GSDKError error);
}
