/*
 * The post helper turns a field map into a form POST to account/{action} on the account retrofit.
 * It reads the JSON answer and reduces it to one of two outcomes, the data object or a GSDKError,
 * which it hands to done. logout, getLatestUserInfo and AccountsWithSamePuidManager are all built
 * on post. They read the session's token from LatestLoginInfoManager and, on success, change that
 * shared session state. Errors of the account module come from IAccountErrorHandleService, looked
 * up again on each use.
 */
package com.bytedance.ttgame.channel.account

import android.content.Context
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.api.LoginApi
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import org.json.JSONException
import org.json.JSONObject

/** Session calls to the SDK server (logout, the latest user info) and the request helper of the account flows. */
class AccountLoader {

    /** Ends the session on the server, then here; a refusal keeps the session. */
    fun logout(context: Context?, params: HashMap<String, Any>, callback: IAccountCallback<UserInfoResult>?) {
        // Every value is stringified with toString. Because the access_token pair is added last,
        // it overrides any access_token key the caller put in params.
        val fields = params.mapValues { it.value.toString() } + ("access_token" to LatestLoginInfoManager.getToken())
        // Only error decides the outcome; the data of a successful logout is ignored.
        post("logout", fields) { _, error ->
            if (error == null) LatestLoginInfoManager.onLogout()
            // A success still carries a GSDKError, the account module's success value, so callers
            // read the outcome from gsdkError in both cases.
            val result = UserInfoResult().apply { gsdkError = error ?: errors().success.createGSDKError() }
            // The same result object goes to onSuccess or onFailed, and a null callback only skips
            // the notice, not the session change above.
            if (error == null) callback?.onSuccess(result) else callback?.onFailed(result)
        }
    }

    companion object {
        private const val TAG = "gsdk_account_loader"

        /**
         * The !! makes a missing IAccountErrorHandleService throw NullPointerException at the
         * point of use.
         */
        fun errors(): IAccountErrorHandleService = ModuleManager.getService(IAccountErrorHandleService::class.java)!!

        /** The logged-in user as the server has it now (it becomes the latest user info). */
        @JvmStatic
        fun getLatestUserInfo(callback: ILoginInfoCallback?) {
            // Fails at once without a request when there is no session. -109800 is reused below
            // when the answer cannot be applied.
            if (!LatestLoginInfoManager.getGsdkAccountIsLogin()) {
                callback?.onFailed(GSDKError(-109800, "please login"))
                return
            }
            // Everything below runs when post calls done, after the request finishes.
            post("user/info", mapOf("access_token" to LatestLoginInfoManager.getToken())) { data, error ->
                val info = LatestLoginInfoManager.getLatestUserInfo()
                // info is null when the session ended while the request was in flight, because
                // onLogout clears it. Then the fallback error is used even though the server
                // answered.
                if (data == null || info == null) {
                    callback?.onFailed(error ?: GSDKError(-109800, "please login"))
                } else {
                    // Each key falls back to the stored value, so a key absent from the answer
                    // keeps the old field. The stored LatestUserInfo object is updated in place,
                    // so later getLatestUserInfo calls see the new values.
                    info.nickname = data.optString("nickname", info.nickname)
                    info.avatarUrl = data.optString("avatarUrl", info.avatarUrl)
                    info.userType = data.optInt("userType", info.userType)
                    info.isGuest = data.optBoolean("guest", info.isGuest)
                    callback?.onSuccess(info)
                }
            }
        }

        /**
         * Posts an account action; done gets the answer's data, or the error: the server's code and
         * message, or the network error. Answers on the main thread.
         */
        fun post(action: String, fields: Map<String, String?>, done: (JSONObject?, GSDKError?) -> Unit) {
            // Null values are dropped from the form. For example, {"a": "1", "b": null} is sent as
            // just a=1.
            val form = HashMap<String, String>()
            fields.forEach { (k, v) -> if (v != null) form[k] = v }
            // A retrofit and a LoginApi are built on every call. The !! throws if no
            // IRetrofitService is registered, and true asks for the common params.
            ModuleManager.getService(IRetrofitService::class.java)!!.createAccountGsdkRetrofit().create(LoginApi::class.java)
                .post(true, action, form).enqueue(object : Callback<String> {
                    override fun onResponse(call: Call<String>?, response: SsResponse<String>?) {
                        // A missing body is parsed as an empty string. That fails to parse as JSON
                        // and ends up in the clientError branch below.
                        val json = try {
                            JSONObject(response?.body() ?: "")
                        } catch (e: JSONException) {
                            null
                        }
                        when {
                            json == null -> done(null, errors().clientError.createGSDKError("bad answer to $action"))
                            // A missing code defaults to -1 and so counts as an error. A success
                            // without data still gives done an empty object; for example,
                            // {"code":0} calls done(JSONObject(), null).
                            json.optInt("code", -1) == 0 -> done(json.optJSONObject("data") ?: JSONObject(), null)
                            else -> done(null, GSDKError(json.optInt("code"), json.optString("message")))
                        }
                    }

                    // Transport failures are logged under TAG and wrapped as the account module's
                    // network error around the throwable.
                    override fun onFailure(call: Call<String>?, t: Throwable?) {
                        LoginLogger.d(TAG, "$action failed: $t")
                        done(null, errors().networkError.createGSDKError(t))
                    }
                })
        }
    }
}
