/*
 * Holds a purchase response envelope with a result code, message, payload, signature and
 * encryption fields. Unlike the other parsers, getPurchaseInfo maps the input JSON directly with
 * Gson and does no Base64 decoding, so data keeps its raw string.
 */
package com.bytedance.ttgame.channel.adapter

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class QooPurchaseInfo {
    @SerializedName("code")
    var code = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: String? = null

    @SerializedName("signature")
    var signature: String? = null

    @SerializedName("encVersion")
    var encVersion = 0

    @SerializedName("algorithm")
    var algorithm: String? = null

    override fun toString(): String {
        return "QooPurchaseInfo (" +
                "code=$code, " +
                "message=$message, " +
                "data=$data, " +
                "signature=$signature, " +
                "encVersion=$encVersion, " +
                "algorithm=$algorithm)"
    }
    companion object{
        /**
         * Returns null for a null input or for text that Gson cannot map. Fields missing from the
         * JSON keep their initial values; for example, code and encVersion stay 0.
         */
        fun getPurchaseInfo(purchaseInfo: String?): QooPurchaseInfo? {
            if (purchaseInfo == null) {
                return null
            }
            try {
                return Gson().fromJson(purchaseInfo, QooPurchaseInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
