package com.bytedance.ttgame.rocketapi.pay;

/** A product's price: as shown (e.g. "0.99"), its currency, and the amount in millionths of the currency. */
public class RocketProductInfo {
    public String productId;
    public String price;
    public String currency;
    public long priceAmount;

    public RocketProductInfo(String productId, String price, String currency, long priceAmount) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
        this.priceAmount = priceAmount;
    }
}
