package com.bytedance.ttgame.rocketapi.pay;

/** Goods answered by queryGoods. */
public class RocketGoods {
}
