package com.bytedance.ttgame.backend;

/** Test code alone: the channel's server reports the order paid to the game's server directly; the game has not been told. */
public final class PaidOrders {

    public static void paid(String orderId) {
        PayEndpoints.ORDERS.get(orderId).paid = true;
    }
}
