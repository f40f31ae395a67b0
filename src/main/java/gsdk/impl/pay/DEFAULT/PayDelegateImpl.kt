/*
 * Most calls post fields to a server action through PayNetwork and turn the JSON answer into SDK
 * objects, while product details and paying go through the channel adapter. pay creates an order,
 * has the channel pay it, and ends in payEnd, which records the outcome in the shared
 * PayResultProvider. Restored and compensated orders reach the game through the single extra pay
 * callback, and reward lists reach it through rewardsCallback.
 */
package gsdk.impl.pay.DEFAULT

import android.app.Activity
import android.content.Context
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.event.PayLogEventUtils
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.channelapi.IChannelPay
import com.bytedance.ttgame.module.pay.ProductsCallbackAdapter
import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback
import com.bytedance.ttgame.rocketapi.pay.IPayCallback
import com.bytedance.ttgame.rocketapi.pay.IQueryCountryCodeCallback
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback
import com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason
import com.bytedance.ttgame.rocketapi.pay.RocketGoods
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult
import com.bytedance.ttgame.rocketapi.pay.RocketProductInfo
import com.bytedance.ttgame.rocketapi.pay.RocketPurchaseRecord
import org.json.JSONObject
import timber.log.Timber

/**
 * Orders, goods, purchases, minors' limits and rewards of the logged-in user at the SDK's server; prices
 * and paying through the channel adapter (none: the SDK's own billing, which this build does not have).
 */
class PayDelegateImpl(context: Context?, private val channelPay: IChannelPay?) : PayDelegate {

    /**
     * Both the rewards query and a received reward report here; when none is set, the result is
     * dropped.
     */
    override var rewardsCallback: IChannelCallback<Any?>? = null

    /**
     * Only one callback is held, and a later register replaces it; both channel-restored and
     * compensated orders are sent to it.
     */
    private var extraPayCallback: IPayCallback<RocketPayResult?>? = null
    /**
     * Keyed by product id and only ever added to. getNoConsumableMap hands out this same map, so
     * callers see later additions.
     */
    private val noConsumableMap = HashMap<String?, RocketPurchaseRecord?>()
    private val payResultProvider = PayResultProvider()

    init {
        // Without a channel adapter, init and registration are skipped, and pay, queryProducts and
        // fetchProductsList fail with NO_CHANNEL.
        channelPay?.init(context, "", null)
        // Orders the channel restores go to the game's extra pay callback.
        channelPay?.registerExtraPayCallback { code, result ->
            val payResult = result?.get("data") as? RocketPayResult
            // The result is used only when the "data" entry is a RocketPayResult, else null is
            // passed; code 0 is success and any other code is failure.
            if (code == 0) extraPayCallback?.onSuccess(payResult) else extraPayCallback?.onFailed(payResult)
        }
    }

    /** The order is created at the server, then paid through the channel: 102 names it, 0 is paid and delivered. */
    override fun pay(activity: Activity?, payInfo: RocketPayInfo, callback: IPayCallback<RocketPayResult?>?) {
        if (channelPay == null) {
            // Even this early failure goes through payEnd, so the provider records it.
            return payEnd(payInfo, callback, RocketPayResult.newErrorResult(PayErrors.NO_CHANNEL, "no pay channel"))
        }
        // The web page is kept from closing until payEnd clears the flag.
        payResultProvider.isBlockedCloseWeb = true
        payResultProvider.isPaySuccessful = false
        val fields = mapOf("product_id" to payInfo.productId, "role_id" to payInfo.roleId,
            "server_id" to payInfo.serverId, "extra" to payInfo.extraInfo)
        PayNetwork.post("order/create", fields) { order, error ->
            if (order == null) {
                payEnd(payInfo, callback, RocketPayResult.newErrorResult(error!!.code, error.message))
            } else {
                channelPay.payOnSuccess(activity, order.optString("order_info"), payInfo) { code, result ->
                    if (code != 102) {
                        // Code 102 never ends the pay, and any other code does. The channel's own
                        // RocketPayResult is preferred, else one is built from its code and
                        // message.
                        payEnd(payInfo, callback, result?.rocketPayResult
                            ?: RocketPayResult.newChannelErrorPayResult(result?.code ?: code, result?.message))
                    }
                }
            }
        }
    }

    /**
     * Success depends only on the error code being 0. The provider's payResult is rewritten on
     * every end, with product_id falling back to the requested product when the result names none.
     */
    private fun payEnd(payInfo: RocketPayInfo, callback: IPayCallback<RocketPayResult?>?, result: RocketPayResult) {
        val error = result.gsdkError
        val paid = error.code == 0
        payResultProvider.isBlockedCloseWeb = false
        payResultProvider.isPaySuccessful = paid
        payResultProvider.payResult = JSONObject().put("code", error.code).put("message", error.message)
            .put("order_id", result.gameOrderId).put("product_id", result.gameProductId ?: payInfo.productId)
        if (paid) {
            callback?.onSuccess(result)
        } else {
            // The failure is logged with the same JSON the provider now holds, before the callback
            // hears of it.
            PayLogEventUtils.payFailed(payInfo, payResultProvider.payResult)
            callback?.onFailed(result)
        }
    }

    /** The server's goods, at the prices the channel shows for the user's currency. */
    override fun queryGoods(context: Context?, params: QueryGoodsParams?, callback: IPayCallback<RocketGoods?>?) {
        fetchGoods(params?.productIds) { goods, error ->
            when {
                // Without goods, the caller gets an empty RocketGoods carrying the server error.
                // Without a channel, the server's prices are returned unadapted.
                goods == null -> callback?.onFailed(RocketGoods().apply { gsdkError = error })
                channelPay == null -> callback?.onSuccess(goods)
                else -> channelPay.adaptGoodsForCurrency(goods) { code, adapted ->
                    if (code == 0) callback?.onSuccess(adapted) else callback?.onFailed(adapted)
                }
            }
        }
    }

    private fun fetchGoods(productIds: List<String>?, done: (RocketGoods?, GSDKError?) -> Unit) {
        // Ids are sent comma-joined, so ["a","b"] is sent as "a,b". fetchProductsList passes null
        // here.
        PayNetwork.post("goods", mapOf("product_ids" to productIds?.joinToString(","))) { data, error ->
            val list = data?.optJSONArray("goods") ?: return@post done(null, error)
            done(RocketGoods().apply {
                goodsList = (0 until list.length()).map {
                    val product = list.getJSONObject(it)
                    RocketProductInfo(product.optString("product_id"), product.optString("price"), product.optString("currency"),
                        product.optLong("price_amount_micros"))
                }
            }, null)
        }
    }

    override fun queryProducts(productIds: List<String?>?, callback: IQueryProductsCallback?) {
        if (channelPay == null) {
            callback?.onFailed(GSDKError(PayErrors.NO_CHANNEL, "no pay channel"))
        } else {
            // Null ids are dropped before the channel is asked.
            channelPay.queryProductDetails(productIds?.filterNotNull(), ProductsCallbackAdapter(callback))
        }
    }

    override fun fetchProductsList(callback: ProductsCallbackAdapter) {
        fetchGoods(null) { goods, error ->
            if (goods == null || channelPay == null) {
                // The NO_CHANNEL code and its message are used only when there is no server error,
                // so a server failure keeps its own code.
                callback.onResult(1, mapOf("code" to (error?.code ?: PayErrors.NO_CHANNEL), "message" to (error?.message ?: "no pay channel")))
            } else {
                channelPay.queryProductDetails(goods.goodsList.map { it.productId }, callback)
            }
        }
    }

    /** The user's latest purchase of the product; a paid one is kept in the no-consumable map. */
    override fun queryPurchaseByProductId(productId: String?, reason: QueryPurchaseReason?, callback: IQueryPurchaseCallback?) {
        PayNetwork.post("purchase/query", mapOf("product_id" to productId, "reason" to reason?.name)) { data, error ->
            if (data == null) {
                callback?.onFailed(error)
                return@post
            }
            val record = RocketPurchaseRecord().apply {
                orderId = data.optString("order_id")
                this.productId = data.optString("product_id")
                paid = data.optBoolean("paid")
                purchaseTime = data.optLong("purchase_time")
            }
            // Only paid records enter the map, and a later paid purchase of the same product
            // replaces the earlier one.
            if (record.paid) noConsumableMap[record.productId] = record
            callback?.onSuccess(record)
        }
    }

    override fun getNoConsumableMap(): HashMap<String?, RocketPurchaseRecord?> = noConsumableMap

    override fun setV2MinorLimit(country: String, content: String, callback: IMinorsCallback?) {
        minors("minors/set", mapOf("country" to country, "content" to content), callback)
    }

    override fun getV2MinorLimit(country: String, callback: IMinorsCallback?) {
        minors("minors/get", mapOf("country" to country), callback)
    }

    /**
     * Shared by both minors calls: the server's "content" string is the answer, and missing data
     * means failure.
     */
    private fun minors(action: String, fields: Map<String, String>, callback: IMinorsCallback?) {
        PayNetwork.post(action, fields) { data, error ->
            if (data == null) callback?.onFailed(error) else callback?.onSuccess(data.optString("content"))
        }
    }

    override fun registerExtraPayCallback(callback: IPayCallback<RocketPayResult?>?) {
        extraPayCallback = callback
    }

    override fun compensate(openId: String, roleId: String, serverId: String) {
        PayNetwork.post("compensate", mapOf("open_id" to openId, "role_id" to roleId, "server_id" to serverId)) { data, error ->
            val orders = data?.optJSONArray("orders") ?: return@post Timber.tag(TAG).e("compensate: $error")
            for (i in 0 until orders.length()) {
                // Each order is reported on its own, so three orders give three success callbacks.
                extraPayCallback?.onSuccess(delivered(orders.getJSONObject(i)))
            }
        }
    }

    override fun queryProducts() {
        PayNetwork.post("rewards", emptyMap(), ::onRewards)
    }

    /** The reward (payInfo.productId) is delivered as an order; the rewards left go to rewardsCallback. */
    override fun receiveRewards(context: Context?, payInfo: RocketPayInfo?, callback: IPayCallback<RocketPayResult?>?) {
        if (payInfo == null) {
            callback?.onFailed(RocketPayResult.newErrorResult(PayErrors.MISSING_PARAMETER, "Missing required parameter: RocketPayInfo"))
            return
        }
        val fields = mapOf("product_id" to payInfo.productId, "role_id" to payInfo.roleId, "server_id" to payInfo.serverId)
        PayNetwork.post("rewards/receive", fields) { data, error ->
            if (data == null) {
                callback?.onFailed(RocketPayResult.newErrorResult(error!!.code, error.message))
            } else {
                // The same answer is also read for a "rewards" array. If it has none,
                // rewardsCallback gets the NETWORK code, since no error is passed.
                onRewards(data, null)
                callback?.onSuccess(delivered(data))
            }
        }
    }

    /** A delivered order of the server's answer: {"order_id", "product_id"}. */
    private fun delivered(order: JSONObject) = RocketPayResult.newSuccessPayResult().apply {
        gameOrderId = order.optString("order_id")
        gameProductId = order.optString("product_id")
    }

    /**
     * Rewards are a JSON array of product id strings, so ["gem"] gives code 0 with a list holding
     * "gem". A missing array gives the error's code, or NETWORK when there is no error.
     */
    private fun onRewards(data: JSONObject?, error: GSDKError?) {
        val rewards = data?.optJSONArray("rewards")
        if (rewards == null) {
            rewardsCallback?.onResult(error?.code ?: PayErrors.NETWORK, null)
        } else {
            rewardsCallback?.onResult(0, (0 until rewards.length()).map { rewards.getString(it) })
        }
    }

    /** The Google Play store's country: this channel pays without Google Play. */
    override fun queryGooglePlayCountryCodeAsync(context: Context, callback: IQueryCountryCodeCallback?) {
        callback?.onFailed(GSDKError(PayErrors.NOT_SUPPORTED, "no Google Play billing on this channel"))
    }

    /**
     * The same instance is returned every time, so a web page sees the state that pay and payEnd
     * keep updating.
     */
    override fun getPayResultProvider(): PayResultProvider = payResultProvider

    companion object {
        private const val TAG = "gsdk_pay"
    }
}
