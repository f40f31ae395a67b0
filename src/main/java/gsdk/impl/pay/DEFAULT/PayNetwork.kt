package gsdk.impl.pay.DEFAULT

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Path
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.net.IRetrofit
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import org.json.JSONException
import org.json.JSONObject

/** The pay module's client of the SDK's server (its gsdk host). */
object PayNetwork {

    /** A pay action (order/create, goods, minors/get…) with its form fields; answers {"code", "message", "data"}. */
    interface PayApi {
        @FormUrlEncoded
        @POST("payment/{action}")
        fun post(@AddCommonParam addCommonParams: Boolean, @Path("action") action: String,
                 @FieldMap fields: Map<String, String>): Call<String>
    }

    object Provider {
        fun get(): IRetrofit? =
            ModuleManager.getService(IRetrofitService::class.java)?.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
    }

    /**
     * Posts an action for the logged-in user (its access token goes along); done gets the answer's data,
     * or the error: the server's code and message, or the network error. Answers on the main thread.
     */
    fun post(action: String, fields: Map<String, String?>, done: (JSONObject?, GSDKError?) -> Unit) {
        val form = HashMap<String, String>()
        fields.forEach { (k, v) -> if (v != null) form[k] = v }
        form["access_token"] = ModuleManager.getService(IGameSdkConfigService::class.java)?.accessToken ?: ""
        val api = Provider.get()?.create(PayApi::class.java)
            ?: return done(null, GSDKError(PayErrors.NETWORK, "no network service"))
        api.post(true, action, form).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>?, response: SsResponse<String>?) {
                val json = try {
                    JSONObject(response?.body() ?: "")
                } catch (e: JSONException) {
                    null
                }
                when {
                    json == null -> done(null, GSDKError(PayErrors.NETWORK, "bad answer to $action"))
                    json.optInt("code", -1) == 0 -> done(json.optJSONObject("data") ?: JSONObject(), null)
                    else -> done(null, GSDKError(json.optInt("code"), json.optString("message")))
                }
            }

            override fun onFailure(call: Call<String>?, t: Throwable?) {
                done(null, PayErrors.getNetError(null, action, t))
            }
        })
    }
}
