/*
 * Builds the form maps for the payment notice: an encrypted single-field map for v3 and a plain
 * copy of the JSON fields for v2.
 */
package com.bytedance.ttgame.channel.adapter

import org.json.JSONObject

class QooEncyptObject {
    companion object {
        fun getEncryptionMap(params: JSONObject): Map<String, String> {
            // CryptUtils is loaded by reflection; any failure yields an empty message
            val encryptedRequestParams = try {
                @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                val method = Class.forName("com.bytedance.ttgame.channel.utils.pay.CryptUtils")
                  .getDeclaredMethod(
                      "encodeAndEncryptParameters",
                      JSONObject::class.java)
                // The method is static, so it is invoked with a null receiver.
                method.invoke(null, params) as String
            } catch (t : Throwable) {
                t.printStackTrace()
                ""
            }
            return mapOf(
                "encrypt_msg" to encryptedRequestParams
            )}

        fun getMap(params: JSONObject): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            params.keys().forEach {
                // Only top-level keys are copied, and values keep their JSON types, so
                // {"a":1,"b":{"c":2}} gives a→1 and b→the inner `JSONObject`.
                map[it] = params.get(it)
            }
            return map
        }
    }
}
