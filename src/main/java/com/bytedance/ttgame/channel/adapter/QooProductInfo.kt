/*
 * Describes a catalog product, unpacked the same way as purchase records: a Base64 string in the
 * outer "data" field is decoded as UTF-8 and mapped by Gson onto these fields. The price can
 * appear as flat keys and as a "price" list of ItemPrice entries, and each is filled only if the
 * payload carries that form. The parsers return null instead of throwing on any failure.
 */
package com.bytedance.ttgame.channel.adapter

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.nio.charset.Charset
import org.json.JSONObject

class QooProductInfo {

    @SerializedName("product_id")
    var productId: String? = null

    /**
     * Gson reads this annotation as one literal key that contains a dot. It fills the field only
     * from a key spelled exactly "price.amount", not from an amount nested under "price". The same
     * holds for the other dotted names below.
     */
    @SerializedName("price.amount")
    var priceAmount: Long? = null

    @SerializedName("price.currency")
    var priceCurrency: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * This is the list form of the price, and Gson maps each element of the JSON array to an
     * ItemPrice.
     */
    @SerializedName("price")
    var price: List<ItemPrice>? = null

    /**
     * Primitive fields keep their defaults (false here, 0 for the limit length) when the payload
     * omits the key.
     */
    @SerializedName("consumable")
    var consumable = false

    @SerializedName("one_off_limit.cycle")
    var one_off_limitCycle: String? = null

    @SerializedName("one_off_limit.length")
    var one_off_limitLength = 0

    override fun toString(): String {
        return "QooProduct (" +
                "productId=$productId, " +
                "name=$name, " +
                "description=$description, " +
                "price=$price, " +
                "priceCurrency=$priceCurrency, " +
                "productId=$productId, " +
                "priceCurrency=$priceCurrency, " +
                "priceAmount=$priceAmount, " +
                "consumable=$consumable)"
    }

    // QooProductInfo.ItemPrice 静态内部类：price表
    class ItemPrice {
        /**
         * Kept as a string, unlike the flat Long priceAmount, so a numeric or textual amount is
         * stored as given.
         */
        @SerializedName("amount")
        var amount: String? = null

        @SerializedName("currency")
        var currency: String? = null

        override fun toString(): String {
            return "QooProduct (" +
                    "amount=$amount, " +
                    "currency=$currency"
        }

    }
    companion object{
        /**
         * Runs the same pipeline as QooProduct.getProductInfo but maps the decoded object to a
         * QooProductInfo. A null input returns null without parsing.
         */
        fun getProductInfo(productInfo: String?): QooProductInfo? {
            if (productInfo == null) {
                return null
            }
            try {
                val gson = Gson()
                val jsonObject = JSONObject(productInfo)
                val data: String = jsonObject.optString("data")
                val result = String(
                    Base64.decode(data, Base64.DEFAULT),
                    Charset.forName("UTF-8")
                )
                return gson.fromJson(result, QooProductInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun getProductInfos(res: String): List<QooProductInfo>? {
            try {
                val jsonObject = JSONObject(res)
                val data: String = jsonObject.optString("data")
                val result = String(
                    Base64.decode(data, Base64.DEFAULT),
                    Charset.forName("UTF-8")
                )
                // The TypeToken carries the List<QooProductInfo> element type past erasure, so
                // each array element becomes a QooProductInfo.
                return Gson().fromJson<List<QooProductInfo>>(
                    result,
                    object : TypeToken<List<QooProductInfo>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
