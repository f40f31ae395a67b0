/*
 * Implements ITTSeamlessLoginService against the SDK server: each operation posts to a seamless
 * endpoint through AccountLoader.post and turns the reply into the caller's result.
 * getSeamlessLoginAccounts, linkSeamlessAccount and unlinkSeamlessAccount first get a session id
 * from the Play Games IThirdSeamlessService through withSession. seamlessLogin posts the account's
 * user id and token directly. Every public method reports itself to moduleApiMonitor before
 * working. Apart from isSeamlessLoginEnabled, results arrive only through callbacks, and a null
 * callback turns each answer into a no-op.
 */
package com.bytedance.ttgame.sdk.module.account

import android.app.Activity
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.AccountLoader
import com.bytedance.ttgame.channel.account.LatestLoginInfoManager
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.rocketapi.account.ExtraData
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginResult
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo
import com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdSeamlessService
import com.bytedance.ttgame.sdk.module.account.platform.pojo.SessionIdResult
import com.google.gson.Gson

/**
 * Seamless login on the SDK server: accounts are linked to the Play Games player of the device, who
 * then lists them and logs in with any of them without a password. Enabled by config
 * (AuthConfig.isSeamlessLoginEnabled) when the Play Games service is there.
 */
class TTSeamlessLoginService : ITTSeamlessLoginService {

    /**
     * Exposed as a plain Java field so that Proxy__TTSeamlessLoginService reports its own entry to
     * this same monitor.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Reports through onApiEnter. The return type is derived from the method name: "boolean" for
     * isSeamlessLoginEnabled and "void" for every other method, so a new non-void method needs
     * this check extended.
     */
    private fun enter(method: String, vararg types: String) = moduleApiMonitor.onApiEnter("account:impl:DEFAULT",
        ITTSeamlessLoginService::class.java.name, TTSeamlessLoginService::class.java.name, method, arrayOf(*types),
        if (method == "isSeamlessLoginEnabled") "boolean" else "void")

    private fun player() =
        ModuleManager.getService(IThirdSeamlessService::class.java, IThirdAuthorizeService.ThirdVariant.GooglePlay)

    override fun isSeamlessLoginEnabled(): Boolean {
        enter("isSeamlessLoginEnabled")
        // Both must hold: the config flag and a registered player service. With the flag off, the
        // lookup is skipped.
        return AccountConstants.AuthConfig.isSeamlessLoginEnabled && player() != null
    }

    /** Runs with the player's session id, or fails with why there is none. */
    private fun withSession(activity: Activity?, fail: (GSDKError?) -> Unit, run: (String) -> Unit) {
        val player = player()
        // Checked before any session request. A missing activity or player ends the call at once
        // with a client error, and player.getSessionId is never reached.
        if (activity == null || player == null) {
            fail(AccountLoader.errors().clientError.createGSDKError("no Play Games player"))
            return
        }
        player.getSessionId(activity, object : ICallback<SessionIdResult> {
            // A success with no result or no session id still runs the request, with an empty
            // string as the session id.
            override fun onSuccess(result: SessionIdResult?) = run(result?.sessionId ?: "")

            override fun onFailed(result: SessionIdResult?) = fail(result?.gsdkError)
        })
    }

    private fun answer(callback: IAccountCallback<GSDKError>?, error: GSDKError?) {
        // Shared ending for link and unlink, whose replies carry no data. No error from the post
        // means success, answered with a fresh success GSDKError.
        if (error == null) callback?.onSuccess(AccountLoader.errors().success.createGSDKError()) else callback?.onFailed(error)
    }

    override fun getSeamlessLoginAccounts(activity: Activity?, callback: IAccountCallback<SeamlessLoginResult>?) {
        enter("getSeamlessLoginAccounts", "android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback")
        // Wraps an error in an empty SeamlessLoginResult, so a session failure and a request
        // failure reach the callback the same way. The trailing ?: Unit gives the lambda a Unit
        // result when callback is null.
        val fail = { e: GSDKError? -> callback?.onFailed(SeamlessLoginResult().apply { gsdkError = e }) ?: Unit }
        withSession(activity, fail) { session ->
            AccountLoader.post("seamless/accounts", mapOf("session_id" to session)) { data, error ->
                if (data == null) return@post fail(error)
                // A missing "accounts" array is not an error: its length counts as 0 and the
                // callback succeeds with no accounts.
                val list = data.optJSONArray("accounts")
                callback?.onSuccess(SeamlessLoginResult().apply {
                    gsdkError = AccountLoader.errors().success.createGSDKError()
                    // list!! is reached only inside the range, which is empty when list is null.
                    // For three entries, indices 0, 1 and 2 are each read as a string and parsed
                    // by Gson into one SeamlessLoginInfo, in array order.
                    seamlessInfos = (0 until (list?.length() ?: 0)).map {
                        Gson().fromJson(list!!.getString(it), SeamlessLoginInfo::class.java)
                    }
                })
            }
        }
    }

    override fun seamlessLogin(seamlessLoginInfo: SeamlessLoginInfo?, callback: IAccountCallback<TTUserInfoResult>?) {
        enter("seamlessLogin", "com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo",
            "com.bytedance.ttgame.rocketapi.account.IAccountCallback")
        AccountLoader.post("seamless/login",
            mapOf("seamless_user_id" to "${seamlessLoginInfo?.userId}", "token" to seamlessLoginInfo?.token)) { data, error ->
            val result = TTUserInfoResult()
            if (data == null) {
                result.gsdkError = error
                callback?.onFailed(result)
            } else {
                result.gsdkError = AccountLoader.errors().success.createGSDKError()
                // The whole reply object, not one field of it, is parsed into ExtraData.
                result.data = Gson().fromJson(data.toString(), ExtraData::class.java)
                callback?.onSuccess(result)
            }
        }
    }

    override fun linkSeamlessAccount(activity: Activity?, callback: IAccountCallback<GSDKError>?) {
        enter("linkSeamlessAccount", "android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback")
        // Posts the token from LatestLoginInfoManager with the session id. The reply's data is
        // ignored, and only its error decides the answer.
        withSession(activity, { callback?.onFailed(it) }) { session ->
            AccountLoader.post("seamless/link",
                mapOf("session_id" to session, "access_token" to LatestLoginInfoManager.getToken())) { _, error ->
                answer(callback, error)
            }
        }
    }

    override fun unlinkSeamlessAccount(activity: Activity?, unlinkInfo: SeamlessUnlinkInfo?, callback: IAccountCallback<GSDKError>?) {
        enter("unlinkSeamlessAccount", "android.app.Activity", "com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo",
            "com.bytedance.ttgame.rocketapi.account.IAccountCallback")
        // The scene is sent as text and is "0" when unlinkInfo or its scene is null.
        withSession(activity, { callback?.onFailed(it) }) { session ->
            AccountLoader.post("seamless/unlink", mapOf("session_id" to session,
                "seamless_user_id" to "${unlinkInfo?.userId}", "scene" to "${unlinkInfo?.scene ?: 0}")) { _, error ->
                answer(callback, error)
            }
        }
    }
}
