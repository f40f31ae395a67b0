/*
 * A Gson model of a QooApp order, decoded from a Base64 string that wraps UTF-8 JSON. The
 * `SerializedName` annotations map the JSON's snake_case keys, plus `gameUserId` as is, onto these
 * fields. `getOrderInfo` returns null rather than throwing on bad input.
 */
package com.bytedance.ttgame.channel.adapter

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class QooOrderInfo {
    /**
     * Gson fills fields through the no-argument constructor, so keys absent from the JSON keep
     * these initial values.
     */
    @SerializedName("product_type")
    var productType:String= ""
    @SerializedName("product_id")
    var productId:String? = null
    @SerializedName("product_name")
    var productName:String? = null
    @SerializedName("formatter_price")
    var formatterPrice:String? = null
    /**
     * The price is in micros, so 4990000 means 4.99 in `priceCurrencyCode`.
     */
    @SerializedName("price_amount_micros")
    var priceAmountMicros:Long = 0
    @SerializedName("price_currency_code")
    var priceCurrencyCode:String? = null
    @SerializedName("description")
    var description:String? = null
    @SerializedName("region_id")
    var regionId:String? = null
    @SerializedName("order_id")
    var orderId:String? = null
    @SerializedName("app_id")
    var appId:Int = 0
    @SerializedName("gameUserId")
    var gameUserId:String = ""

    override fun toString(): String {
        return "QooOrderInfo(" +
                "productType=$productType, " +
                "productId=$productId, " +
                "productName=$productName, " +
                "formatterPrice=$formatterPrice, " +
                "priceAmountMicros=$priceAmountMicros, " +
                "priceCurrencyCode=$priceCurrencyCode, " +
                "description=$description, " +
                "regionId=$regionId, " +
                "gameUserId=$gameUserId" +
                "), orderId=$orderId, appId=$appId)"
    }

    companion object {
        fun getOrderInfo(orderInfo: String?) : QooOrderInfo? {
            // Null input returns null, and invalid Base64 or malformed JSON is caught below and
            // also returns null.
            if (orderInfo == null) return null
            return try {
                Gson().fromJson(String(Base64.decode(orderInfo, Base64.DEFAULT), Charsets.UTF_8),
                    QooOrderInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
