/*
 * Adapts the channel account interface to the QooApp open SDK. `init` stores the context and
 * reports success. `login` forwards to the SDK and repackages its response, and `logout` reuses
 * the stored context. `Login` refuses to run until `ChannelAdapterPay.initSDKSucceed` is true, so
 * the payment adapter's SDK setup must finish first. Logout passes a null context if `init` has
 * not run. Each call reports through the optional callback and logs to the monitor logger created
 * in `init`.
 */
package com.bytedance.ttgame.channel.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import com.bytedance.ttgame.channelapi.IChannelAccount
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.channelapi.monitor.IMonitorLogger
import com.bytedance.ttgame.channelapi.monitor.MonitorLoggerFactory
import com.bytedance.ttgame.channelapi.monitor.MonitorLoggerHelper
import com.qooapp.opensdk.QooAppOpenSDK
import com.qooapp.opensdk.common.QooAppCallback
import org.json.JSONObject

class ChannelAdapterAccount : IChannelAccount {

    /**
     * Set only by `init`, and passed to the SDK by `logout`, so it stays null until `init` runs.
     */
    var mContext:Context ?=null

    companion object {
        val TAG = "GSDK_QOOAPP"
    }

    internal var monitorLogger: IMonitorLogger? = null

    override fun init(app: Context?, extra: String?, callback: IChannelCallback<String>?) {
        // Created here, so any monitor call made before `init` uses a null logger.
        monitorLogger = MonitorLoggerFactory.newMonitorLogger(1)
        mContext = app
        // Reports success at once, since nothing in `init` can fail.
        callback?.onResult(0,"")
        MonitorLoggerHelper.monitorLog(monitorLogger, "init", 0)

    }

    override fun login(activity: Activity, extra: String, callback: IChannelCallback<Map<String, Any>>?) {
        // Logged with -1 before any check to mark the attempt; the outcome is logged later as 0 or
        // 1.
        MonitorLoggerHelper.monitorLog(monitorLogger, "login", -1)
        if (!ChannelAdapterPay.initSDKSucceed) {
             Log.d(TAG, "login qoo initSDK not yet")
             // Returns status 1 with code 999, the same code that `onError` uses for SDK errors.
             callback?.onResult(1, mapOf("code" to 999, "extra" to "login qoo initSDK not yet"))
            return
        }
        QooAppOpenSDK.getInstance().login(object : QooAppCallback {
            override fun onSuccess(response: String) {
                Log.d(TAG, "Login succ")
                try {
                    val json = JSONObject(response)
                    val data = json.optString("data")
                    // `optString` does not throw on missing keys, so a response lacking these
                    // fields still reaches the success path.
                    val sign = json.optString("signature")

                    // Its result is only logged; if it throws, the catch below reports code 998
                    // instead of success.
                    val user = QooUser.getUser(response)
                    Log.d(TAG, "Login succ: user $user")

                    // The SDK's data and signature are passed on unchanged, as a JSON string under
                    // the key "extra".
                    val extra = JSONObject().apply {
                        put("qoo_data", data)
                        put("qoo_signature", sign)
                    }.toString()

                    val extraInfo =  mapOf("extra" to extra)
                    callback?.onResult(0, extraInfo)

                    MonitorLoggerHelper.monitorLog(monitorLogger, "login", 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG, "Login fail1: ${e.message}")
                    // JSON or user parsing errors report code 998, distinct from the SDK's own
                    // error code 999.
                    callback?.onResult(1,mapOf("code" to 998, "message" to "get uid fail " + e.message))
                    MonitorLoggerHelper.monitorLog(monitorLogger, "login", 1, 998, e.message)
                }
            }

            override fun onError(error: String) {
                Log.d(TAG, "Login fail: $error")
                callback?.onResult(1, mapOf("code" to 999,"message" to "get uid fail " + error))
                MonitorLoggerHelper.monitorLog(monitorLogger, "login", 1, 999, error)
            }
        },activity)
    }


    override fun logout(callback: IChannelCallback<Map<String, Any>>?) {
        QooAppOpenSDK.logout(object : QooAppCallback{
            override fun onSuccess(response: String) {
              Log.d(TAG, "Logout success")
              // Success is status 0 with code 0, while failure below is status 1 with code -999
              // and the SDK's error text.
              callback?.onResult(0,HashMap<String,Any>().apply {
                  put("code",0)
                  put("message","success")
              })
            }

            override fun onError(error: String) {
                Log.d(TAG, "Logout fail: $error")
                callback?.onResult(1,HashMap<String,Any>().apply {
                    put("code",-999)
                    put("message",error)
                })
            }
        },mContext)
    }

    override fun isTTSdkAccount(): Boolean {
        return false
    }

}
