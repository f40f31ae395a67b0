package com.bytedance.ttgame.rocketapi.pay;

/** Why queryPurchaseByProductId is called: to check a subscription's state, or to restore what was bought. */
public enum QueryPurchaseReason {
    CHECK_SUBSCRIPTION,
    RESTORE
}
