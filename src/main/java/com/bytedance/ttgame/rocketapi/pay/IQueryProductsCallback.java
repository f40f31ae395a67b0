package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/** Answers queryProducts and getProductsList with the channel's prices. */
public interface IQueryProductsCallback {
    void onSuccess(List<RocketProductInfo> products);

    void onFailed(GSDKError error);
}
