package com.bytedance.ttgame.rocketapi.pay;

import java.util.List;

/** What queryGoods asks for: these products, or all when productIds is null. */
public class QueryGoodsParams {
    public List<String> productIds;
}
