/*
 * Connects the game's payment interface to the QooApp SDK. channelInit starts the SDK and, if that
 * works, checks for a newer app version. The companion flag it sets decides whether product
 * queries, purchases and order restores may run. payOnSuccess parses the order, reports an interim
 * 102 result and launches the purchase. A completed purchase goes to notifyServerPaySuccess, which
 * retries the server report and then answers through mPayResultCallback. Every payment also starts
 * a restore of owned purchases, whose orders are reported through extraPayCallback. init must run
 * before channelInit if channelInit's events are to reach a monitor logger, since init is what
 * creates it.
 */
package com.bytedance.ttgame.channel.adapter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.util.Base64
import android.util.Log
import com.bytedance.ttgame.channelapi.ChannelPayResult
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.channelapi.IChannelPay
import com.bytedance.ttgame.channelapi.monitor.IMonitorLogger
import com.bytedance.ttgame.channelapi.monitor.MonitorLoggerFactory
import com.bytedance.ttgame.channelapi.monitor.MonitorLoggerHelper
import com.bytedance.ttgame.rocketapi.pay.RocketGoods
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult
import com.bytedance.ttgame.rocketapi.pay.RocketProductInfo
import com.qooapp.opensdk.QooAppOpenSDK
import com.qooapp.opensdk.common.PaymentCallback
import com.qooapp.opensdk.common.QooAppCallback
import java.nio.charset.Charset
import org.json.JSONObject

class ChannelAdapterPay : IChannelPay {

    /**
     * initSDKSucceed lives in the companion, so every instance shares one flag. It is written only
     * by channelInit's SDK callbacks and read by queryProductDetails, payOnSuccess and
     * obtainOwnedPurchasesAndConsume.
     */
    companion object {
        const val TAG = "PAY_QOOAPP"
        var initSDKSucceed = false
    }

    /**
     * Created in init. Until then every monitor event gets null.
     */
    private var monitorLogger: IMonitorLogger? = null
    /**
     * Set by channelInit and again by each payOnSuccess. updateApp reads it when the version check
     * answers, so it uses whichever activity is stored at that moment.
     */
    var mActivity: Activity? = null
    /**
     * Receives the results of restored orders, both successes and failures, as a map holding a
     * RocketPayResult under "data".
     */
    var extraPayCallback: IChannelCallback<MutableMap<String, Any>>? = null

    /**
     * Replaced by each payOnSuccess. The purchase and server callbacks read this field when they
     * fire, not the parameter, so a newer payment takes over any results still pending.
     */
    private var mPayResultCallback: IChannelCallback<ChannelPayResult>? = null
    /**
     * The order from the latest payOnSuccess. Normal success results and
     * createFailChannelPayResult copy their product and order ids from it.
     */
    private var mQooOrderInfo: QooOrderInfo? = null
    /**
     * Built with this adapter and handed out unchanged by getLifecycleCallback.
     */
    private val qooLifecycle: QooLifecycle = QooLifecycle(this)

    /**
     * The SDK answers asynchronously, so the closing "init_on_home" 0 event only means initialize
     * was called, not that the SDK is ready.
     */
    fun channelInit(activity: Activity) {
        Log.d(TAG, "init success")
        mActivity = activity
        // 统计 初始化开始
        MonitorLoggerHelper.monitorLog(monitorLogger, "init_on_home", -1)
        QooAppOpenSDK.initialize(object : QooAppCallback {
            override fun onSuccess(res: String) {
                // The flag is set before updateApp, so the SDK counts as ready whatever the
                // version check finds.
                initSDKSucceed = true
                Log.d(TAG, "init sdk success")
                // 统计 初始化成功
                MonitorLoggerHelper.monitorLog(monitorLogger, "init", 0)
                updateApp()
            }

            override fun onError(error: String) {
                // While the flag is false, queryProductDetails answers with code 999 and
                // payOnSuccess with -1002, and order restores are skipped.
                initSDKSucceed = false
                Log.d(TAG, "init sdk failed  $error")
                // 统计 初始化失败
                MonitorLoggerHelper.monitorLog(monitorLogger, "init", 1)
            }
        }, activity)

        // 统计 初始化结束
        MonitorLoggerHelper.monitorLog(monitorLogger, "init_on_home", 0)
    }

    /**
     * Compares the installed version code with the latest one the SDK reports, and opens the
     * game's QooApp detail page when the installed one is older.
     */
    private fun updateApp() {
        QooAppOpenSDK.getInstance().latestVersionCode(object : QooAppCallback {
            override fun onSuccess(res: String?) {


                Log.d(TAG, "latestVersionCode sdk succ  $res")

                try {
                    // Without mActivity the safe-call chain stops before getPackageInfo, so last
                    // is null and the installed version counts as 0.
                    val last: PackageInfo? =
                            mActivity?.applicationContext?.packageManager?.getPackageInfo(mActivity?.packageName!!, 0)
                    // The response is JSON whose "data" field holds Base64 text (flag 0 is the
                    // default alphabet), decoded as UTF-8 into another JSON object. Malformed JSON
                    // or Base64 throws and ends in the catch below.
                    val data= String(Base64.decode(JSONObject(res).optString("data"),0),Charset.forName("UTF-8"))
                    // optLong gives 0 when "versionCode" is missing, and 0 is never greater than
                    // the installed code, so no update page opens.
                    val latestVerCode  =JSONObject(data).optLong("versionCode")
                    var lastVerCode=0L
                    // longVersionCode exists only from API 28 (P). Older devices widen the int
                    // versionCode instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        lastVerCode = last?.longVersionCode ?:0
                    }else{
                        lastVerCode = last?.versionCode?.toLong() ?: 0
                    }
                    // Example: installed 41 and latest 42 open the detail page. Installed 42 and
                    // latest 42 only log.
                    if (lastVerCode < latestVerCode){
                        mActivity?.let {
                            QooAppOpenSDK.getInstance().openGameDetail(it)
                            Log.d(TAG, "latestVersionCode sdk update last: $lastVerCode  now: $latestVerCode")


                        }

                        Log.d(TAG, "latestVersionCode sdk update last: $lastVerCode  now: $latestVerCode activity:$mActivity")

                    }else{
                        Log.d(TAG, "latestVersionCode sdk not update last: $lastVerCode  now: $latestVerCode")
                    }



                } catch (e:Exception) {
                    // Any failure while reading or comparing versions is logged and dropped, and
                    // the game goes on without an update prompt.
                    e.printStackTrace()
                    Log.d(TAG, "latestVersionCode sdk failed ex: " + e.message)
                }

            }

            override fun onError(error: String?) {
                Log.d(TAG, "latestVersionCode sdk failed  $error")

            }
        })
    }

    /**
     * The SDK is not touched here. The caller hears success at once, and the real SDK start
     * happens in channelInit.
     */
    override fun init(app: Context?, extra: String?, callback: IChannelCallback<String>?) {
        // 统计 初始化开始
        monitorLogger = MonitorLoggerFactory.newMonitorLogger(1)
        callback?.onResult(0, "")
        // 统计 初始化返回成功
        MonitorLoggerHelper.monitorLog(monitorLogger, "init", 0)
    }

    /**
     * Goods pass through unchanged with code 0. No currency conversion happens here.
     */
    override fun adaptGoodsForCurrency(rawGoods: RocketGoods?, callback: IChannelCallback<RocketGoods>?) {
        Log.d(TAG, "adaptGoodsForCurrency")
        callback?.onResult(0, rawGoods)
    }

    // 请求商品价格信息，productIds 为空时回调失败
    override fun queryProductDetails(productIds: MutableList<String>?, callback: IChannelCallback<Map<String, Any>>?) {
        // Uses ChannelAdapterAccount's log tag. The failure map carries "code" 999 and an "extra"
        // text, not "message" like the other failures here.
        if (!initSDKSucceed) {
            Log.d(ChannelAdapterAccount.TAG, "queryProductDetails qoo initSDK not yet")
            callback?.onResult(
                    1,
                    mutableMapOf("code" to 999, "extra" to "queryProductDetails qoo initSDK not yet")
            )
            return
        }
        val productIdsStrBuilder = productIds?.joinToString(",")
        // A null list gives a null joined string and an empty list is caught by isEmpty. Both fail
        // with code 1 and no data.
        if ((productIds != null && productIds.isEmpty()) || productIdsStrBuilder == null) {
            callback?.onResult(1, null)
            Log.d(TAG, "queryProductDetails failed, but productIds is null")
            return
        }
        // The SDK receives the ids as one comma-joined string, for example ["a","b"] becomes
        // "a,b".
        QooAppOpenSDK.getInstance()
                .queryProductsInfo(object : QooAppCallback {
                    override fun onSuccess(result: String) {

                        val productInfos = QooProductInfo.getProductInfos(result)

                        // A result that cannot be parsed or holds no products fails with code -1.
                        if (productInfos.isNullOrEmpty()) {
                            Log.d(TAG, "queryProductDetails fail: result empty")
                            callback?.onResult(
                                    1,
                                    mutableMapOf("code" to -1, "message" to "queryProductDetails fail: result empty")
                            )
                        } else {
                            Log.d(TAG, "productDetails is not null")
                            // The price is the first of the product's prices (none: no price, amount 0).
                            val list = productInfos.map {
                                val price = it.price?.firstOrNull()
                                // The fourth argument is the amount scaled by 10^6. "1.99" becomes
                                // 1990000 and "0.5" becomes 500000. Digits beyond six decimals are
                                // cut off by toLong, and an amount that is absent or not a number
                                // gives 0.
                                RocketProductInfo(
                                        it.productId,
                                        price?.amount,
                                        price?.currency,
                                        price?.amount?.toBigDecimalOrNull()?.movePointRight(6)?.toLong() ?: 0
                                )
                            }
                            // Success carries code 0 inside the map as well as in the result code.
                            callback?.onResult(
                                    0,
                                    mutableMapOf(
                                            "code" to 0,
                                            "data" to list
                                    )
                            )
                        }


                    }

                    override fun onError(error: String) {
                        Log.d(TAG, "queryProductDetails fail: $error")
                        // SDK errors are passed on in the message with code -1.
                        callback?.onResult(1,
                                mutableMapOf("code" to -1, "message" to "queryProductDetails fail $error")
                        )
                    }

                }, productIdsStrBuilder)

    }


    /**
     * Replaces any earlier callback. Only the last one registered receives restored-order results.
     */
    override fun registerExtraPayCallback(payResultICallback: IChannelCallback<MutableMap<String, Any>>?) {
        Log.d(TAG, "registerExtraPayCallback")
        extraPayCallback = payResultICallback
    }

    /**
     * Parses the order, reports 102 with the game order id, stores the order, checks the SDK,
     * launches the purchase and then starts a restore of owned purchases. The purchase outcome
     * arrives later through the PaymentCallback.
     */
    override fun payOnSuccess(activity: Activity?, payInfo: String?, rawPayInfo: RocketPayInfo?, payResultCallback: IChannelCallback<ChannelPayResult>?) {
        Log.d(TAG, "payOnSuccess")

        mActivity = activity

        mPayResultCallback = payResultCallback

        val qooOrderInfo: QooOrderInfo? = QooOrderInfo.getOrderInfo(payInfo)

        // mQooOrderInfo is not yet replaced, so the result is built without order ids by
        // createNewFailChannelPayResult.
        if (qooOrderInfo == null) {
            payResultCallback?.onResult(1, createNewFailChannelPayResult(-1, "create order error"))
            return
        } else {
            Log.d(TAG, "createOrderSuccess")
            // The interim code 102 tells the caller the order was accepted, before any purchase
            // starts.
            payResultCallback?.onResult(
                    102,
                    ChannelPayResult().apply {
                        // Inside the inner apply, "this" is the RocketPayResult, while
                        // rocketPayResult resolves to the outer ChannelPayResult's property. The
                        // assignment therefore attaches the new object to the outer result.
                        RocketPayResult().apply {
                            this.gameOrderId = qooOrderInfo.orderId
                            rocketPayResult = this
                        }
                    }
            )
        }

        // Stored only after the 102 report, so later failure results for this payment carry its
        // product and order ids.
        mQooOrderInfo = qooOrderInfo

        Log.d(TAG, "qooOrderInfo: " + qooOrderInfo)

        // The SDK check runs after 102 has been sent, so a caller can get 102 followed by a
        // failure with -1002.
        if (!initSDKSucceed) {
            payResultCallback?.onResult(1,
                    createNewFailChannelPayResult(-1002, "payOnSuccess failed, but QooApp is null"))

            // 埋点 支付失败
            MonitorLoggerHelper.monitorLog(monitorLogger, "pay",
                    1, -1002, "payOnSuccess failed, but QooApp is null")

            Log.d(TAG, "payOnSuccess failed, but QooApp is null")

            return
        }

        // The developer payload is a JSON object with one key, for example {"app_id":"123"} when
        // appId is "123".
        val devPayload: String = JSONObject(mapOf("app_id" to qooOrderInfo.appId)).toString()

        Log.d(TAG, "qooProduct: ${qooOrderInfo.productId} devPayload: $devPayload")

        Log.d(TAG, "launch purchase")
        // activity, productId and orderId must be non-null here, because each is forced with !!
        // and a null throws NullPointerException.
        QooAppOpenSDK.getInstance()
                .purchase(object : PaymentCallback {
                    override fun onComplete(res: String) {

                        Log.d(TAG, "INAPP - purchase success " + res)

                        val qooPurchaseInfo = QooPurchaseInfo.getPurchaseInfo(res)
                        // Only a parsed result with code 200 goes to the server as a normal,
                        // non-restored order. Anything else is reported as -1001.
                        if (qooPurchaseInfo != null && qooPurchaseInfo.code == 200) {
                            notifyServerPaySuccess(qooPurchaseInfo, false)
                        } else {
                            Log.d(TAG, "INAPP - purchase got an error code ${qooPurchaseInfo?.code}  message:${qooPurchaseInfo?.message}")
                            // 埋点 支付异常
                            MonitorLoggerHelper.monitorLog(monitorLogger, "pay",
                                    1, -1001,
                                    "onPurchaseUpdated failed sdk error code ${qooPurchaseInfo?.code} message:${qooPurchaseInfo?.message}")

                            // createFailChannelPayResult attaches the ids of mQooOrderInfo, the
                            // order stored by the latest payOnSuccess.
                            mPayResultCallback?.let {
                                it.onResult(1,
                                        createFailChannelPayResult(-1001, "onPurchaseUpdated failed sdk error code ${qooPurchaseInfo?.code} message:${qooPurchaseInfo?.message}"))
                            }

                        }

                    }

                    override fun onError(error: String) {
                        Log.d(TAG, "INAPP - purchase got an error response code: " + error)
                        // 埋点 支付异常
                        MonitorLoggerHelper.monitorLog(monitorLogger, "pay",
                                1, -1000, "onPurchaseUpdated failed sdk error $error")
                        // SDK errors are reported with -1000.
                        mPayResultCallback?.let {
                            it.onResult(1,
                                    createFailChannelPayResult(-1000, "onPurchaseUpdated failed sdk error $error"))
                        }
                    }

                    override fun onCancel() {
                        Log.d(TAG, "INAPP - purchase got an error response code: user cancel")
                        // 埋点 支付取消
                        MonitorLoggerHelper.monitorLog(monitorLogger, "pay",
                                1, 206, "onPurchaseUpdated failed user_cancel")
                        // A user cancel is reported with code 206, as a failure result (code 1).
                        mPayResultCallback?.let {
                            it.onResult(1, createFailChannelPayResult(206, "onPurchaseUpdated failed user_cancel"))
                        }
                    }

                }, activity!!, qooOrderInfo.productId!!, qooOrderInfo.orderId!!, devPayload)

        // The restore starts right after purchase is called, without waiting for the payment
        // outcome, so earlier unfinished orders get reported through extraPayCallback.
        obtainOwnedPurchasesAndConsume()
    }

    /*
    * isSupplyOrder 是否是补单
    * needRetry 是否需要重试
    * retryCount 已经重试的次数，第一次请求不用填写
    * fixCPOrderId 补单必传
    */
    private fun notifyServerPaySuccess(
            qooPurchaseInfo: QooPurchaseInfo,
            isSupplyOrder: Boolean,
            needRetry: Boolean = true,
            retryCount: Int = 0,
            fixCPOrderId: String? = "",
            callback: IChannelCallback<ChannelPayResult>? = null,
            fixProductId: String? = null
    ) {
        // Each attempt logs a "notify_server" event. A failed server answer calls this method
        // again with retryCount + 1. Attempts use retryCount 0 to 7, which makes eight in all; the
        // call with 8 stops and reports code 967.
        Log.d(TAG, "notify_server pay success begin cp_orderId: $fixCPOrderId")
        // 埋点 支付成功，进行server校验
        MonitorLoggerHelper.monitorLog(monitorLogger, "pay",
                0,
                2, "notify_server cp_orderId: $fixCPOrderId")
        // Every call shown passes needRetry as true, so the limit always applies.
        if (needRetry && retryCount >= 8) {
            Log.d(TAG, "pay fail 7, isSupplyOrder:$isSupplyOrder, notify server error cp_orderId: $fixCPOrderId")
            // 埋点 多次重试后发货失败
            MonitorLoggerHelper.monitorLog(monitorLogger, "pay",
                    1, 967,
                    "isSupplyOrder:$isSupplyOrder, notify server error cp_orderId: $fixCPOrderId")
            notifyCallbackFailResult(isSupplyOrder, 967, "notify server error cp_orderId: $fixCPOrderId", fixProductId, fixCPOrderId)
            return
        }
        // The server receives the SDK's payload and signature data unchanged, plus a notice type.
        val jsonObjectApp = JSONObject().apply {
            put("payload", qooPurchaseInfo.data)
            put("signature", qooPurchaseInfo.signature)
            put("encVersion", qooPurchaseInfo.encVersion)
            put("algorithm", qooPurchaseInfo.algorithm)

            // Notice type 2 marks a restored order and 1 a normal purchase. Only restored orders
            // add fixCPOrderID.
            put("clientNoticeType", if (isSupplyOrder) 2 else 1)

            if (isSupplyOrder) {
                put("fixCPOrderID", fixCPOrderId)
            }
        }
        // The lambda gets one boolean that says whether the server accepted the purchase.
        NotifyServerApi().notifyServerPaySuccess(jsonObjectApp) { isPaySuccess ->
            if (isPaySuccess) {
                Log.d(TAG, "pay success, isSupplyOrder:$isSupplyOrder, notify server success cp_orderId: $fixCPOrderId")
                // 埋点 调用统一支付回调前，游戏发货成功
                MonitorLoggerHelper.monitorLog(monitorLogger, "pay",
                        0, 0,
                        "notify server success cp_orderId: $fixCPOrderId")
                // Restored orders report to extraPayCallback with the restored product's ids, and
                // normal purchases to mPayResultCallback with those of mQooOrderInfo, the order
                // stored by the latest payOnSuccess.
                if (isSupplyOrder) {
                    extraPayCallback?.onResult(0,
                            mutableMapOf("data" to RocketPayResult.newSuccessPayResult().apply {
                                gameProductId = fixProductId
                                gameOrderId = fixCPOrderId
                            })
                    )
                } else {
                    mPayResultCallback?.onResult(0,
                            ChannelPayResult().apply {
                                rocketPayResult = RocketPayResult.newSuccessPayResult().apply {
                                    gameProductId = mQooOrderInfo?.productId
                                    gameOrderId = mQooOrderInfo?.orderId
                                }
                            }
                    )
                }
            } else {
                Log.d(TAG, "pay fail 6, isSupplyOrder:$isSupplyOrder, notify server error cp_orderId: $fixCPOrderId")
                // 埋点 通知服务端失败，重试
                MonitorLoggerHelper.monitorLog(monitorLogger, "pay",
                        1, 969,
                        "isSupplyOrder:$isSupplyOrder, notify server error cp_orderId: $fixCPOrderId")
                // The retry keeps the restored product id but drops the callback argument, which
                // this method never reads.
                notifyServerPaySuccess(qooPurchaseInfo, isSupplyOrder, true, retryCount + 1, fixCPOrderId, fixProductId = fixProductId)
            }
        }
    }

    // 获取失败回调
    private fun createFailChannelPayResult(
            channelErrorCode: Int,
            channelErrorMessage: String? = ""
    ): ChannelPayResult {
        // Sets the error code and message both on the ChannelPayResult and inside its
        // RocketPayResult, and adds the ids of the stored order.
        return ChannelPayResult().apply {
            rocketPayResult =
                    RocketPayResult.newChannelErrorPayResult(
                            channelErrorCode,
                            channelErrorMessage
                    ).apply {
                        gameProductId = mQooOrderInfo?.productId
                        gameOrderId = mQooOrderInfo?.orderId
                    }
            code = channelErrorCode
            message = channelErrorMessage
        }
    }

    // 获取失败回调
    private fun createNewFailChannelPayResult(
            channelErrorCode: Int,
            channelErrorMessage: String? = ""
    ): ChannelPayResult {
        // Same as createFailChannelPayResult but without order ids, for failures where no order
        // has been parsed.
        return ChannelPayResult().also {
            it.rocketPayResult = RocketPayResult.newChannelErrorPayResult(
                    channelErrorCode,
                    channelErrorMessage
            )
            it.code = channelErrorCode
            it.message = channelErrorMessage
        }
    }

    // 统一支付回调失败
    private fun notifyCallbackFailResult(isSupplyOrder: Boolean, channelErrorCode: Int, channelErrorMessage: String? = "",
                                         supplyProductId: String? = null, supplyOrderId: String? = null) {
        // Restored orders fail through extraPayCallback with the given ids. Normal purchases fail
        // through mPayResultCallback with the stored order's ids.
        if (isSupplyOrder) {
            extraPayCallback?.onResult(1,
                    mutableMapOf(
                            "data" to RocketPayResult.newChannelErrorPayResult(
                                    channelErrorCode,
                                    channelErrorMessage
                            ).apply {
                                gameProductId = supplyProductId
                                gameOrderId = supplyOrderId
                            }
                    )
            )
        } else {
            mPayResultCallback?.onResult(
                    1, createFailChannelPayResult(channelErrorCode, channelErrorMessage))
        }
    }

    // 检查，做补单
    private fun obtainOwnedPurchasesAndConsume() {
        // Returns silently when the SDK is not ready, so no restore and no extraPayCallback report
        // happen.
        if (!initSDKSucceed) {
            Log.d(ChannelAdapterAccount.TAG, "obtainOwnedPurchasesAndConsume qoo initSDK not yet")
            return
        }
        QooAppOpenSDK.getInstance()
                .restorePurchases(object : QooAppCallback {
                    override fun onSuccess(result: String) {
                        // The same response is parsed twice: once for the code and signature data,
                        // and once for the list of owned products.
                        val qooPurchaseInfo = QooPurchaseInfo.getPurchaseInfo(result)
                        val productInfos = QooProduct.getProductInfos(result)
                        // Stops on a missing purchase info, a code other than 200, or an empty
                        // product list. Nothing is reported for these cases.
                        if (qooPurchaseInfo == null || qooPurchaseInfo.code != 200 || productInfos == null || productInfos.size <= 0) {
                            Log.d(TAG, "supply pay, size is zero $qooPurchaseInfo productInfos: $productInfos size: ${productInfos?.size}")
                            return
                        }
                        productInfos.forEach { product ->
                            notifyServerPaySuccess(qooPurchaseInfo, true, fixCPOrderId = product.cpOrderId, fixProductId = product.productId)
                            Log.d(TAG, "supply pay, purchase is purchaseInfo\uff1a$qooPurchaseInfo purchase\uff1a$product")
                        }
                    }

                    override fun onError(error: String) {
                        // A restore error reaches extraPayCallback with -1004 and no product or
                        // order ids.
                        notifyCallbackFailResult(true, -1004, "queryPurchases msg: $error")
                        Log.d(TAG, "supply pay, restorePurchases error code: -1004 msg: $error")
                    }
                })
    }

    override fun getLifecycleCallback(): Application.ActivityLifecycleCallbacks {
        // Returns the same instance on every call.
        return qooLifecycle
    }

    override fun isBsdkPay(): Boolean {
        // Always false for this channel.
        return false
    }
}
