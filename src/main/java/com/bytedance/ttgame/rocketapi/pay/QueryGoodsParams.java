package com.bytedance.ttgame.rocketapi.pay;

/** What queryGoods asks for. */
public class QueryGoodsParams {
}
