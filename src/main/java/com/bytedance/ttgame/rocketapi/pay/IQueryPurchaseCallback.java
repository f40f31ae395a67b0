package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

/** Answers queryPurchaseByProductId with the user's latest purchase of the product. */
public interface IQueryPurchaseCallback {
    void onSuccess(RocketPurchaseRecord record);

    void onFailed(GSDKError error);
}
