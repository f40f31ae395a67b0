package com.bytedance.ttgame.rocketapi.pay;

/** A purchase the pay module keeps until it is consumed (its fields come with the pay module). */
public class RocketPurchaseRecord {
}
