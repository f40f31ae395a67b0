package com.bytedance.ttgame.module.pay.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryCountryCodeCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryRewardsCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.rocketapi.pay.RocketPurchaseRecord;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Pay module API. Because it extends IModuleApi, it is the type under which the payment
 * implementation is exposed to other modules.
 */
public interface IPayService extends IModuleApi {
    /**
     * This constant is inherited by every implementor and caller, so changing it changes the tag
     * used by all of them.
     */
    String TAG = "{PayService}";

    /**
     * The caller supplies a default order id here at initialisation, before any order-specific
     * call provides its own.
     */
    @InternalApi
    void init(Context context, String defaultOrderId);

    /**
     * This is a separate entry point from init and takes only a Context. The signature does not
     * say which of the two must run first.
     */
    @InternalApi
    void initOnHomeActivity(Context context);

    void generalAction(JSONObject jsonObject);

    void compensate(String orderId, String productId, String purchaseData);

    /**
     * These are the host Activity's result values, passed through unchanged: request code, result
     * code and Intent.
     */
    @InternalApi
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void getProductsList(IQueryProductsCallback iQueryProductsCallback);

    /**
     * Exposes the pay module's own IRetrofit instance rather than building a new one per call.
     */
    @InternalApi
    IRetrofit getPayRetrofit();

    /**
     * The result is handed out as a raw JSONObject, so callers read fields by key.
     */
    @InternalApi
    JSONObject getPayResult();

    void registerGeneralCallback(ICallback<JSONObject> callback);

    /**
     * @param callback 用于外部承接商户权益点
     */
    void registerRewardsOutside(IQueryRewardsCallback callback);

    /**
     * Call the payment interface
     *
     * @param activity Activity that call the interface
     * @param payInfo  Payment information
     * @param payCallback Payment callback
     */
    void pay(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> payCallback);

    /** Results of purchases completed outside a pay call (restored or delivered late). */
    void registerExtraPayCallback(IPayCallback<RocketPayResult> callback);

    /**
     * 主动发放未成年玩家内购奖励
     *
     * @param payInfo the reward (productId) and the role and server it goes to
     */
    void receiveRewards(Context context, RocketPayInfo payInfo, IPayCallback<RocketPayResult> callback);

    /**
     * 查询商品信息
     *
     * @param params   查询参数
     * @param callback 查询结果回调
     **/
    void queryGoods(Context context, QueryGoodsParams params, IPayCallback<RocketGoods> callback);

    /**
     * 查询商品 SKU 信息
     *
     * @param goodsIdList 需要查询的商品 id 列表
     * @param callback Query products callback
     */
    void queryProducts(List<String> goodsIdList, IQueryProductsCallback callback);

    /**
     * Subscription exception recovery method
     *
     * @param productId Product id
     * @param orderId   Recovery order Id
     * @param roleId    attribution role Id
     * @param csProcess Customer service process parameter
     */
    void restoreSubscription(String productId, String orderId, String roleId, String csProcess);

    /**
     * Query order information by {@code goodsId}
     *
     * @param goodsId 商品 ID
     * @param reason  查询订单的原因，enum value
     * @param callback Callback
     */
    void queryPurchaseByProductId(
            String goodsId,
            QueryPurchaseReason reason,
            IQueryPurchaseCallback callback);

    /**
     * Get cached order
     *
     * @return Cached order list
     */
    HashMap<String, RocketPurchaseRecord> getNoConsumableMap();

    /**
     * Boolean status only; it carries no order or product detail.
     */
    @InternalApi
    boolean isPaySuccessful();

    /**
     * @param params    Parameter to be encrypted
     * @return Result of the encrypted parameter
     */
    @InternalApi
    String encodeAndEncryptParameters(JSONObject params);

    /**
     * Returns bytes rather than a String, so the caller chooses how to decode the result.
     */
    @InternalApi
    byte[] decodeAndDecrypt(String encryptStr);

    /**
     * 查询谷歌地区码（支付货币）
     *
     * @param activity 传入 holdActivity
     * @param callBack callback
     */
    void queryGooglePlayCountryCodeAsync(Context activity, IQueryCountryCodeCallback callBack);

    /**
     * 获取未成年状态
     * @param status 未成年当前状态 ({@link IMinorsCallback})
     */
    void getV2MinorLimit(String userId, IMinorsCallback status);

    /**
     * 改变未成年状态
     * @param behavior 具体行为 ({@link IMinorsCallback})
     */
    void setV2MinorLimit(String userId, String behavior, IMinorsCallback status);

    /**
     * if player is allowed to close WebPage
     *
     * @return false if player can close WebPage, true otherwise
     */
    @InternalApi
    boolean isBlockedCloseWeb();

    /**
     * 判断当前支付类型
     * @return 返回 true 则是 bsdk 支付
     */
    boolean isBsdkPay();

    /**
     * 根据指定 网络异常，构造对应数字网络异常码
     * @param error 网络异常
     */
    @InternalApi
    GSDKError getNetError(Context context, String desc, Throwable error);

}
