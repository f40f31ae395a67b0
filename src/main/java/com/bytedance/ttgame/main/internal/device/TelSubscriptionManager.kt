/*
 * Builds a JSON string holding the carrier's network operator code and name. From Android N the
 * values come from a TelephonyManager scoped to the default data subscription, so a device with
 * several SIMs reports the data SIM. Earlier releases use the default TelephonyManager.
 */
package com.bytedance.ttgame.main.internal.device

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Log

import org.json.JSONException
import org.json.JSONObject

object TelSubscriptionManager {
    fun getNetworkOperator(context: Context): String {
        // createForSubscriptionId and getDefaultDataSubscriptionId both need API 24, which is why
        // the code splits here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val tManager = context
                .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val jsonData = JSONObject()
            try {
                // JSONObject.put with a null value removes the key, so a missing TelephonyManager
                // yields an object without these fields rather than null entries.
                jsonData.put("network_operator", tManager?.networkOperator)
                jsonData.put("network_operator_name", tManager?.networkOperatorName)
            } catch (e: JSONException) {
                Log.e("TelSubscriptionManager", "getNetworkOperator: ", e)
            }
            return jsonData.toString()
        }
        val subId = SubscriptionManager.getDefaultDataSubscriptionId()
        val tManager = context
            .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val subscriptedTelephonyManager = tManager?.createForSubscriptionId(subId)
        val jsonData = JSONObject()
        try {
            jsonData.put(
                "network_operator",
                subscriptedTelephonyManager?.networkOperator
            )
            jsonData.put(
                "network_operator_name",
                subscriptedTelephonyManager?.networkOperatorName
            )
        } catch (e: JSONException) {
            Log.e("TelSubscriptionManager", "getNetworkOperator: ", e)
        }
        return jsonData.toString()
    }
}
