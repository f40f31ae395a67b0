/*
 * Tells the game server that a QooApp payment succeeded and reduces the outcome to one boolean.
 * `isCrypt` chooses between two paths. One is the v3 endpoint, with the common query map and a
 * single encrypted field. The other is the v2 endpoint, with the order parameters sent as plain
 * form fields. The callback runs once per request, from either `onResponse` or `onFailure`.
 */
package com.bytedance.ttgame.channel.adapter

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.channelapi.AppManager
import com.bytedance.ttgame.channelapi.getQueryMap
import com.bytedance.ttgame.channelapi.isCrypt
import android.util.Log
import org.json.JSONObject

class NotifyServerApi {

    fun notifyServerPaySuccess(params: JSONObject, callback: (Boolean) -> Unit) {
        // Throws if no Retrofit instance is available, because the `!!` applies to the created
        // service.
        var service = if (isCrypt()) {
            AppManager.getRetrofit()?.create(INetApi::class.java)!!.notifyServerApiV3(true, getQueryMap(), QooEncyptObject.getEncryptionMap(params))
        } else {
            AppManager.getRetrofit()?.create(INetApi::class.java)!!.notifyServerApi(
                true,
                QooEncyptObject.getMap(params)
            )
        }
        service.enqueue(object : Callback<NotifySuccessResponse> {
            override fun onResponse(
                call: Call<NotifySuccessResponse>?,
                response: SsResponse<NotifySuccessResponse>?
            ) {
                Log.e("PAY_QOOAPP", "notifyServerPaySuccess onResponse," + response?.body()?.code + "," + response?.body()?.msg)
                // Only a parsed body whose `isSuccess` is true counts; a missing body gives false.
                if (response?.body()?.isSuccess() == true) {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }

            override fun onFailure(call: Call<NotifySuccessResponse>?, t: Throwable?) {
                Log.e("PAY_QOOAPP", "notifyServerPaySuccess onFailure," + t?.localizedMessage)
                // Network failures also map to false, so the callback cannot tell them apart from
                // a server rejection.
                callback.invoke(false)
            }
        })
    }
}
