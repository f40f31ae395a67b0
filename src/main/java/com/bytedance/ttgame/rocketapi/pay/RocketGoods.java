package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/** Goods answered by queryGoods: the products the SDK's server sells, at their prices; a failure carries its error. */
public class RocketGoods {
    public List<RocketProductInfo> goodsList;
    public GSDKError gsdkError;
}
