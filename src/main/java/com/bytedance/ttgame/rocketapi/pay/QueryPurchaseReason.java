package com.bytedance.ttgame.rocketapi.pay;

/** Why queryPurchaseByProductId is called. */
public enum QueryPurchaseReason {
}
