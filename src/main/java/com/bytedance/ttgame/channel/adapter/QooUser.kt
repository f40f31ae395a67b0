/*
 * Represents a user decoded from the same wrapped form the product parsers use: a Base64 string in
 * the outer "data" field that holds the user JSON. getUser is the only parser, and it returns null
 * when any step fails.
 */
package com.bytedance.ttgame.channel.adapter

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.nio.charset.Charset
import org.json.JSONObject

class QooUser {

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    /**
     * Stays 0 when the decoded JSON has no "issued" key.
     */
    @SerializedName("issued")
    var issued: Long = 0

    @SerializedName("is_anonymous")
    var isAnonymous = false

    @SerializedName("purchased")
    var purchased = false

    override fun toString(): String {
        return "QooUser (" +
                "userId=$userId, " +
                "name=$name, " +
                "avatar=$avatar, " +
                "issued=$issued, " +
                "isAnonymous=$isAnonymous, " +
                "purchased=$purchased)"
    }

    companion object {
        /**
         * For example, an outer object whose "data" is the Base64 of
         * {"user_id":"u1","is_anonymous":true} yields userId u1 and isAnonymous true. The name and
         * avatar stay null, issued stays 0 and purchased stays false. The parameter is
         * non-nullable, so there is no null guard.
         */
        fun getUser(res: String): QooUser? {
            try {
                val jsonObject = JSONObject(res)
                val data: String = jsonObject.optString("data")
                val result = String(
                    Base64.decode(data, Base64.DEFAULT),
                    Charset.forName("UTF-8")
                )
                return Gson().fromJson(result, QooUser::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

}
