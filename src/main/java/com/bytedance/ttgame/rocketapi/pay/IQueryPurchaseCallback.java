package com.bytedance.ttgame.rocketapi.pay;

/** Answers queryPurchaseByProductId. */
public interface IQueryPurchaseCallback {
}
