package gsdk.impl.pay.DEFAULT

import android.app.Activity
import android.content.Context
import com.bytedance.ttgame.channelapi.IChannelCallback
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
import com.bytedance.ttgame.rocketapi.pay.RocketPurchaseRecord
import org.json.JSONObject

/** The pay module's work behind PayService: orders and purchases at the SDK's server, prices and paying through the channel. */
interface PayDelegate {

    /** Told of the rewards the user may receive: code 0 with their List<String> of product ids, or a failure code. */
    var rewardsCallback: IChannelCallback<Any?>?

    /** Refreshes what the user is owed (rewards). */
    fun queryProducts()

    fun pay(activity: Activity?, payInfo: RocketPayInfo, callback: IPayCallback<RocketPayResult?>?)

    fun queryGoods(context: Context?, params: QueryGoodsParams?, callback: IPayCallback<RocketGoods?>?)

    fun queryPurchaseByProductId(productId: String?, reason: QueryPurchaseReason?, callback: IQueryPurchaseCallback?)

    fun setV2MinorLimit(country: String, content: String, callback: IMinorsCallback?)

    fun getV2MinorLimit(country: String, callback: IMinorsCallback?)

    fun queryProducts(productIds: List<String?>?, callback: IQueryProductsCallback?)

    fun registerExtraPayCallback(callback: IPayCallback<RocketPayResult?>?)

    /** Asks the server to deliver again the paid orders of the user's role on the server that never reached the game. */
    fun compensate(openId: String, roleId: String, serverId: String)

    fun receiveRewards(context: Context?, payInfo: RocketPayInfo?, callback: IPayCallback<RocketPayResult?>?)

    /** The prices, at the channel, of all the products the SDK's server sells. */
    fun fetchProductsList(callback: ProductsCallbackAdapter)

    fun getNoConsumableMap(): HashMap<String?, RocketPurchaseRecord?>?

    fun queryGooglePlayCountryCodeAsync(context: Context, callback: IQueryCountryCodeCallback?)

    fun getPayResultProvider(): PayResultProvider?
}

/** The state of the last pay, for a web pay page: whether it may close, whether paid, and the result. */
class PayResultProvider {
    var isBlockedCloseWeb = false
    var isPaySuccessful = false
    var payResult: JSONObject? = null
}
