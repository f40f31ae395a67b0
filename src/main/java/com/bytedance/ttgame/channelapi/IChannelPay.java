package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A channel's billing, loaded by class name (channel.adapter.ChannelAdapterPay). payOnSuccess gets the
 * order the SDK's server created (Base64 of its JSON) and answers 102 with the order id, then 0 when
 * paid and delivered, or another code with the failure.
 */
public interface IChannelPay {

    void init(Context app, String extra, IChannelCallback<String> callback);

    void adaptGoodsForCurrency(RocketGoods rawGoods, IChannelCallback<RocketGoods> callback);

    /** Answers {"code": 0, "data": List of RocketProductInfo}, or a failure with "code" and "message". */
    void queryProductDetails(List<String> productIds, IChannelCallback<Map<String, Object>> callback);

    /** Orders paid outside a pay call (restored): {"data": RocketPayResult}. */
    void registerExtraPayCallback(IChannelCallback<Map<String, Object>> callback);

    void payOnSuccess(Activity activity, String payInfo, RocketPayInfo rawPayInfo, IChannelCallback<ChannelPayResult> callback);

    Application.ActivityLifecycleCallbacks getLifecycleCallback();

    /** Whether the channel pays through the SDK's own billing. */
    boolean isBsdkPay();

    /** Whether the channel pays on a web page whose state the pay module keeps. */
    default boolean isChannelDetailPathPay() {
        return false;
    }

    default void generalAction(JSONObject action) {
    }

    default void registerGeneralCallback(IChannelCallback<JSONObject> callback) {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
