/*
 * Models a purchase record whose JSON arrives Base64-encoded inside the "data" field of an outer
 * JSON object. The companion parsers read that field, decode it as UTF-8 and pass the text to
 * Gson, which fills the annotated fields by their JSON keys. The nested "product" object becomes a
 * QooProductInfo. Each parse failure is printed and turned into a null result instead of being
 * thrown.
 */
package com.bytedance.ttgame.channel.adapter

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.nio.charset.Charset
import org.json.JSONObject

class QooProduct {

    @SerializedName("status")
    var status = ""

    @SerializedName("purchase_id")
    var purchaseId: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("product_type")
    var productType: String? = null

    @SerializedName("cpOrderId")
    var cpOrderId: String? = null

    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("currency")
    var currency: String? = null

    @SerializedName("developerPayload")
    var developerPayload: String? = null

    @SerializedName("product")
    var productInfo: QooProductInfo? = null

    override fun toString(): String {
        return "QooProduct (" +
                "status=$status, " +
                "purchaseId=$purchaseId, " +
                "token=$token, " +
                "userId=$userId, " +
                "productType=$productType, " +
                "productId=$productId, " +
                "cpOrderId=$cpOrderId, " +
                "amount=$amount, " +
                "currency=$currency, " +
                "developerPayload=$developerPayload, " +
                "productInfo=$productInfo)"
    }

    companion object {
        /**
         * A null input returns null at once. Otherwise the steps are: parse the outer JSON, take
         * "data", Base64-decode it, read the bytes as UTF-8, then map the text to one QooProduct.
         * Malformed outer JSON, invalid Base64 or a Gson type mismatch all land in the catch, so
         * the result is null.
         */
        fun getProductInfo(productInfo: String?): QooProduct? {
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
                return gson.fromJson(result, QooProduct::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Unwraps the input the same way as getProductInfo, but expects the decoded text to be a
         * JSON array. For example, a "data" field that encodes [{...},{...}] yields a two-element
         * list. The parameter is non-nullable, so there is no early null check.
         */
        fun getProductInfos(res: String): List<QooProduct>? {
            try {
                val jsonObject = JSONObject(res)
                val data: String = jsonObject.optString("data")
                val result = String(
                    Base64.decode(data, Base64.DEFAULT),
                    Charset.forName("UTF-8")
                )
                // The anonymous TypeToken subclass keeps the element type List<QooProduct> at
                // runtime. A plain List class would let Gson build untyped map elements instead of
                // QooProduct objects.
                return Gson().fromJson<List<QooProduct>>(
                    result,
                    object : TypeToken<List<QooProduct>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
