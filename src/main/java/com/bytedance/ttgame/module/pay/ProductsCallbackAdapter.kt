package com.bytedance.ttgame.module.pay

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback
import com.bytedance.ttgame.rocketapi.pay.RocketProductInfo

/** Hands a channel's product answer ({"code": 0, "data": products}, or a failure) to the game's callback. */
class ProductsCallbackAdapter(private val callback: IQueryProductsCallback?) : IChannelCallback<Map<String, Any>> {

    override fun onResult(code: Int, result: Map<String, Any>?) {
        @Suppress("UNCHECKED_CAST")
        val products = result?.get("data") as? List<RocketProductInfo>
        if (code == 0 && products != null) {
            callback?.onSuccess(products)
        } else {
            // A channel that is not ready yet puts its text under "extra".
            callback?.onFailed(GSDKError(result?.get("code") as? Int ?: -1, (result?.get("message") ?: result?.get("extra"))?.toString()))
        }
    }
}
