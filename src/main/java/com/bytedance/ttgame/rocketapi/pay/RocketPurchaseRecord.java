package com.bytedance.ttgame.rocketapi.pay;

/** A purchase of the user: its order and product, whether it is paid, and when (ms since the epoch). */
public class RocketPurchaseRecord {
    public String orderId;
    public String productId;
    public boolean paid;
    public long purchaseTime;
}
