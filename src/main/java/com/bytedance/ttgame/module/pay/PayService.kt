/*
 * Implements the pay service interface by forwarding calls to a pay delegate and to a channel pay
 * adapter that is loaded by reflection. The constructor and init both try to load the adapter.
 * init then wires a shared event listener and the billing Retrofit into AppManager, and finally
 * builds the delegate from the context and the adapter. Until init has run the delegate is null,
 * so most delegate-backed calls silently do nothing. Reward lists coming from the delegate are
 * cached in rewards, so a callback registered later through registerRewardsOutside can still
 * receive them, and each overridden method first passes a call descriptor to moduleApiMonitor.
 */
package com.bytedance.ttgame.module.pay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.event.PayLogEventUtils
import com.bytedance.ttgame.channel.utils.pay.CryptUtils
import com.bytedance.ttgame.channelapi.AppManager
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.channelapi.IChannelPay
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.net.IRetrofit
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.pay.api.IPayService
import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback
import com.bytedance.ttgame.rocketapi.pay.IPayCallback
import com.bytedance.ttgame.rocketapi.pay.IQueryCountryCodeCallback
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback
import com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback
import com.bytedance.ttgame.rocketapi.pay.IQueryRewardsCallback
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason
import com.bytedance.ttgame.rocketapi.pay.RocketGoods
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult
import com.bytedance.ttgame.rocketapi.pay.RocketPurchaseRecord
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants

import gsdk.impl.pay.DEFAULT.PayDelegate
import gsdk.impl.pay.DEFAULT.PayDelegateImpl
import gsdk.impl.pay.DEFAULT.PayErrors
import gsdk.impl.pay.DEFAULT.PayNetwork

import java.util.HashMap

import org.json.JSONObject

import timber.log.Timber

class PayService : IPayService {

    /**
     * Channel adapter instance; it stays null when the adapter class cannot be loaded or
     * constructed. Every use goes through a safe call, and isBsdkPay treats null as true.
     */
    var realChannelPay: IChannelPay? = null

    /**
     * Created only in initPay, so it is null before init and every call forwarded through it is
     * skipped until then.
     */
    var mPayDelegate: PayDelegate? = null

    /**
     * Last non-empty reward list received from the delegate's rewards callback; a null or empty
     * result leaves the previously cached list in place.
     */
    var rewards: List<String>? = null

    /**
     * Set by registerRewardsOutside; it receives each later rewards result and, at registration
     * time, any cached non-empty list.
     */
    var queryRewardsCallback: IQueryRewardsCallback? = null

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Tries to load the adapter at construction so realChannelPay can be used before init; init
     * repeats the attempt, which does nothing once the field is set.
     */
    init {
        initChannelAdapterPay()
    }

    /**
     * Must run after initChannelAdapterPay, because the delegate takes the adapter at construction
     * and would otherwise receive null.
     */
    private fun initPay(app: Context?) {
        mPayDelegate = PayDelegateImpl(app, realChannelPay)
        // Lifecycle registration needs an Application; when an Activity or another Context is
        // passed, the adapter's lifecycle callbacks are not registered.
        if (realChannelPay?.lifecycleCallback != null && app is Application) {
            app.registerActivityLifecycleCallbacks(realChannelPay?.lifecycleCallback)
        }

        mPayDelegate?.rewardsCallback = object : IChannelCallback<Any?> {
            override fun onResult(code: Int, result: Any?) {
                // The cast checks only that the result is a List or null; element types are not
                // checked, and any other object throws ClassCastException here.
                handleRewards(code, result as List<String>?)
            }

            private fun handleRewards(code: Int, result: List<String>?) {
                // 仅在结果非空时更新rewards
                if (result != null && result.isNotEmpty()) {
                    rewards = result
                }
                // Code 0 means success. The callback still gets the raw result even when it was
                // empty and the cache was left unchanged. Any other code, for example 3, is
                // reported as GSDKError(3, "get product failed").
                if (code == 0) {
                    queryRewardsCallback?.onSuccess(result)
                } else {
                    queryRewardsCallback?.onFailed(GSDKError(code, "get product failed"))
                }
            }
        }
    }

    /**
     * Sets process-wide AppManager state that the channel side uses: an event listener and the
     * Retrofit for billing server requests.
     */
    private fun initRealChannelCommon() {
        // 注册上报埋点的回调
        AppManager.setEventListener { code, data ->
            if (code == 202 && data is JSONObject) {
                // Only code 202 with a JSONObject payload is logged, as a payment failure against
                // an empty RocketPayInfo, because the listener receives no order information.
                // Every other code or payload type is ignored.
                PayLogEventUtils.payFailed(RocketPayInfo(), data)
            }
        }

        // 设置计费后台网络请求对象
        val retrofitService = ModuleManager.getService(IRetrofitService::class.java)
        // If no Retrofit service is registered, the safe call yields null and setRetrofit receives
        // null.
        AppManager.setRetrofit(retrofitService?.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL))
    }

    /**
     * The order matters: first the adapter, then the AppManager wiring, then the delegate, which
     * captures the adapter when it is built.
     */
    override fun init(app: Context?, extra: String?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","init", arrayOf("android.content.Context","java.lang.String"),"void");
        initChannelAdapterPay()
        initRealChannelCommon()
        initPay(app)
    }

    override fun initOnHomeActivity(activity: Context?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","initOnHomeActivity", arrayOf("android.content.Context"),"void");
        // isBsdkPay is also true when no adapter loaded, so the delayed product query is scheduled
        // in that case as well.
        if (isBsdkPay()) {
            // 延迟2秒执行queryProducts
            mHandler.postDelayed(queryProducts, 2000)
        }
    }

    /**
     * Posted by initOnHomeActivity. It checks the delegate when it runs, not when it is posted, so
     * the query is skipped if init has not happened within the 2-second delay.
     */
    var queryProducts: Runnable = Runnable {
        if (mPayDelegate != null) {
            mPayDelegate!!.queryProducts()
        }
    }
    /**
     * Bound to the main looper, so the delayed product query runs on the UI thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())


    // 打开内购支付页面
    override fun pay(activity: Activity?, rocketPayInfo: RocketPayInfo?, payResultICallback: IPayCallback<RocketPayResult?>?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","pay", arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.pay.RocketPayInfo","com.bytedance.ttgame.rocketapi.pay.IPayCallback"),"void");
        // A null RocketPayInfo fails at once with MISSING_PARAMETER and never reaches the
        // delegate. With valid info but a null delegate, the callback is never invoked.
        if (rocketPayInfo == null) {
            val rocketPayResult: RocketPayResult = RocketPayResult.newErrorResult(PayErrors.MISSING_PARAMETER, "Missing required parameter: RocketPayInfo")
            payResultICallback?.onFailed(rocketPayResult)
            return
        }
        mPayDelegate?.pay(activity, rocketPayInfo, payResultICallback)
    }

    /**
     * 请求商品信息
     */
    override fun queryGoods(
        context: Context?,
        queryGoodsParams: QueryGoodsParams?,
        callback: IPayCallback<RocketGoods?>?
    ) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","queryGoods", arrayOf("android.content.Context","com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams","com.bytedance.ttgame.rocketapi.pay.IPayCallback"),"void");
        // Arguments, nulls included, are passed through unchanged; no result is delivered if init
        // has not created the delegate.
        mPayDelegate?.queryGoods(context, queryGoodsParams, callback)
    }

    /**
     * 查询自动续订商品的订阅状态
     */
    override fun queryPurchaseByProductId(
        productId: String?,
        queryReason: QueryPurchaseReason?,
        callback: IQueryPurchaseCallback?
    ) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","queryPurchaseByProductId", arrayOf("java.lang.String","com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason","com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback"),"void");
        mPayDelegate?.queryPurchaseByProductId(productId, queryReason, callback)
    }

    override fun setV2MinorLimit(country: String, content: String, callback: IMinorsCallback?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","setV2MinorLimit", arrayOf("java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.minors.IMinorsCallback"),"void");
        mPayDelegate?.setV2MinorLimit(country, content, callback)
    }

    /**
     * 由游戏侧传入当前国家代码传给sdk，获取未成年相关信息
     */
    override fun getV2MinorLimit(country: String, callback: IMinorsCallback?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","getV2MinorLimit", arrayOf("java.lang.String","com.bytedance.ttgame.rocketapi.minors.IMinorsCallback"),"void");
        mPayDelegate?.getV2MinorLimit(country, callback)
    }

    /**
     * Shares its name with the queryProducts Runnable property. Kotlin allows this because one is
     * a property and the other a function, and this one takes explicit ids and a caller callback.
     */
    override fun queryProducts(
        productIds: List<String?>?,
        callback: IQueryProductsCallback?
    ) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","queryProducts", arrayOf("java.util.List","com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback"),"void");
        mPayDelegate?.queryProducts(productIds, callback)
    }

    /**
     * 外部注册服务端补单回调
     */
    override fun registerExtraPayCallback(payResultICallback: IPayCallback<RocketPayResult?>?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","registerExtraPayCallback", arrayOf("com.bytedance.ttgame.rocketapi.pay.IPayCallback"),"void");
        mPayDelegate?.registerExtraPayCallback(payResultICallback)
    }

    /**
     * 补偿服务端因未知原因下发卡单
     */
    override fun compensate(openId: String?, roleId: String?, serverId: String?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","compensate", arrayOf("java.lang.String","java.lang.String","java.lang.String"),"void");
        // All three ids must be non-null, otherwise an error is logged under TAG and nothing is
        // forwarded. Empty strings still pass this check.
        if (openId == null || roleId == null || serverId == null) {
            Timber.tag(TAG).e("extraPay: parameter cannot be null.")
            return
        }
        mPayDelegate?.compensate(openId, roleId, serverId)
    }

    /**
     * 主动发放未成年玩家内购奖励
     */
    override fun receiveRewards(
        context: Context?,
        payInfo: RocketPayInfo?,
        callback: IPayCallback<RocketPayResult?>?
    ) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","receiveRewards", arrayOf("android.content.Context","com.bytedance.ttgame.rocketapi.pay.RocketPayInfo","com.bytedance.ttgame.rocketapi.pay.IPayCallback"),"void");
        mPayDelegate?.receiveRewards(context, payInfo, callback)
    }

    /**
     * bsdk 扩展接口，第三方渠道需要定制的一些方法在这里实现，内部接口，外部不可用
     *
     * @param action 扩展参数
     */
    override fun generalAction(action: JSONObject?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","generalAction", arrayOf("org.json.JSONObject"),"void");
        // Goes straight to the adapter and bypasses the delegate, so it works before init as long
        // as the adapter loaded.
        realChannelPay?.generalAction(action)
    }

    /**
     * bsdk 扩展回调接口，第三方渠道需要定制的一些方法在这里实现，内部接口，外部不可用
     */
    override fun registerGeneralCallback(callback: ICallback<JSONObject?>?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","registerGeneralCallback", arrayOf("com.bytedance.ttgame.framework.module.callback.ICallback"),"void");
        // Adapts the adapter's code-and-result callback to ICallback: code 0 calls onSuccess, and
        // any other code calls onFailed with the same JSON result.
        realChannelPay?.registerGeneralCallback { code, result ->
            if (code == 0) {
                callback?.onSuccess(result)
            } else {
                callback?.onFailed(result)
            }
        }
    }

    /**
     * bsdk支付透传onActivityResult到支付渠道，用于谷歌等需要onActivityResult通信的渠道
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","onActivityResult", arrayOf("int","int","android.content.Intent"),"void");
        // Only the adapter receives the activity result; the delegate is not involved.
        realChannelPay?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * @return 是否是bsdk的支付流程
     */
    override fun isBsdkPay(): Boolean {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","isBsdkPay", arrayOf(),"boolean");
        // Falls back to true when the adapter failed to load, which also drives the delayed
        // product query in initOnHomeActivity.
        return realChannelPay?.isBsdkPay ?: true
    }

    // 支付渠道初始化
    private fun initChannelAdapterPay() {
        // The adapter is optional. A missing class, a missing no-argument constructor, or an
        // instance that is not an IChannelPay (ClassCastException) is caught and printed, leaving
        // realChannelPay null.
        try {
            // Runs only while the field is null, so repeated calls from the constructor and init
            // keep the first instance.
            if (realChannelPay == null) {
                val clsChannelAdapterPay = Class.forName("com.bytedance.ttgame.channel.adapter.ChannelAdapterPay")
                val cst = clsChannelAdapterPay.getConstructor()
                realChannelPay = cst.newInstance() as IChannelPay
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Timber tag used when compensate rejects null parameters.
         */
        const val TAG = "pay_service"
    }

    override fun encodeAndEncryptParameters(jsonObject: JSONObject): String? {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","encodeAndEncryptParameters", arrayOf("org.json.JSONObject"),"java.lang.String");
        // Handled entirely by CryptUtils without the delegate or adapter, so it is usable before
        // init.
        return CryptUtils.encodeAndEncryptParameters(jsonObject)
    }

    override fun decodeAndDecrypt(encryptMessage: String?): ByteArray {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","decodeAndDecrypt", arrayOf("java.lang.String"),"byte[]");
        return CryptUtils.decodeAndDecrypt(encryptMessage)
    }

    override fun getNetError(context: Context?, url: String?, throwable: Throwable?): GSDKError {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","getNetError", arrayOf("android.content.Context","java.lang.String","java.lang.Throwable"),"com.bytedance.ttgame.base.GSDKError");
        // Error mapping is done by PayErrors; this service adds nothing beyond the monitor call.
        return PayErrors.getNetError(context, url, throwable)
    }

    override fun getPayRetrofit(): IRetrofit? {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","getPayRetrofit", arrayOf(),"com.bytedance.ttgame.main.internal.net.IRetrofit");
        // Read from PayNetwork.Provider rather than from any field of this service.
        return PayNetwork.Provider.get()
    }

    override fun getProductsList(callback: IQueryProductsCallback?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","getProductsList", arrayOf("com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback"),"void");
        // The caller's callback is wrapped in ProductsCallbackAdapter, a type from this package,
        // before the delegate fetches the list.
        mPayDelegate?.fetchProductsList(ProductsCallbackAdapter(callback))
    }

    override fun getNoConsumableMap(): HashMap<String?, RocketPurchaseRecord?>? {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","getNoConsumableMap", arrayOf(),"java.util.HashMap");
        // Returns null when init has not created the delegate.
        return mPayDelegate?.getNoConsumableMap()
    }

    override fun registerRewardsOutside(callback: IQueryRewardsCallback?) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","registerRewardsOutside", arrayOf("com.bytedance.ttgame.rocketapi.pay.IQueryRewardsCallback"),"void");
        // Replaces any earlier callback; passing null clears it, so later reward results reach no
        // one.
        queryRewardsCallback = callback
        // Replays the cached list immediately if it is non-empty, so a registration made after the
        // delegate already delivered rewards still receives them once.
        if (rewards != null && rewards!!.isNotEmpty() && queryRewardsCallback != null) {
            queryRewardsCallback!!.onSuccess(rewards)
        }
    }

    override fun queryGooglePlayCountryCodeAsync(
        context: Context,
        callback: IQueryCountryCodeCallback?
    ) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","queryGooglePlayCountryCodeAsync", arrayOf("android.content.Context","com.bytedance.ttgame.rocketapi.pay.IQueryCountryCodeCallback"),"void");
        // With a null delegate the callback is never invoked.
        mPayDelegate?.queryGooglePlayCountryCodeAsync(context, callback)
    }

    override fun restoreSubscription(
        roleId: String?,
        serverId: String?,
        productId: String?,
        subscription_id: String?
    ) {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","restoreSubscription", arrayOf("java.lang.String","java.lang.String","java.lang.String","java.lang.String"),"void");
    }

    override fun isBlockedCloseWeb(): Boolean {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","isBlockedCloseWeb", arrayOf(),"boolean");
        // Returns false only when the adapter explicitly reports isChannelDetailPathPay as false.
        // A null adapter falls through to the delegate's answer.
        if (realChannelPay?.isChannelDetailPathPay == false) {
            return false;
        }
        // A null delegate, a null provider or a null flag all produce false through the == true
        // comparison.
        return mPayDelegate?.getPayResultProvider()?.isBlockedCloseWeb == true;
    }

    override fun isPaySuccessful(): Boolean {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","isPaySuccessful", arrayOf(),"boolean");
        // Uses the same gating as isBlockedCloseWeb, so a loaded adapter that is not on the detail
        // path always reports false.
        if (realChannelPay?.isChannelDetailPathPay == false) {
            return false;
        }
        return mPayDelegate?.getPayResultProvider()?.isPaySuccessful == true;
    }

    override fun getPayResult(): JSONObject? {
        moduleApiMonitor.onApiEnter("pay:impl:DEFAULT","com.bytedance.ttgame.module.pay.api.IPayService","com.bytedance.ttgame.module.pay.PayService","getPayResult", arrayOf(),"org.json.JSONObject");
        val result = mPayDelegate?.getPayResultProvider()?.payResult
        // Never returns null: a missing delegate, provider or result gives a new empty JSONObject.
        return result ?: JSONObject()
    }
}
