/*
 * These adapters sit between the account flows and the game's callbacks. Each one wraps an
 * optional callback and forwards success and failure. On the way, it either converts a
 * compliance-module result into the game API's type, reports an app-log event, or ends the
 * repeat-login mark. A null callback is skipped, so a caller may pass none and the side effects
 * still happen.
 */
package com.bytedance.ttgame.module.account

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.pojo.QuerySdkOpenIdResponse
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService
import com.bytedance.ttgame.rocketapi.account.AgeGateResult
import com.bytedance.ttgame.rocketapi.account.CookieResult
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.IAgeGateCallback
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback
import com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult as ComplianceAgeGateResult
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback as ComplianceAgeGateCallback
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback
import com.bytedance.ttgame.module.compliance.api.cookie.CookieResult as ComplianceCookieResult
import gsdk.impl.account.DEFAULT.LoginRepeatChecker

/** The loginNoUI answer: ends the repeat-login mark whichever way the login went. */
internal class NoUiLoginCallback(private val callback: IAccountCallback<UserInfoResult>?) : IAccountCallback<UserInfoResult> {
    override fun onSuccess(result: UserInfoResult?) {
        LoginRepeatChecker.instance.markLoginEnd()
        callback?.onSuccess(result)
    }

    override fun onFailed(result: UserInfoResult?) = fail(result)

    /**
     * fail does the same as onFailed and is public, so a failure path that calls it directly also
     * clears the repeat-login mark.
     */
    fun fail(result: UserInfoResult?) {
        LoginRepeatChecker.instance.markLoginEnd()
        callback?.onFailed(result)
    }
}

/** Hands a login's answer to a caller whose callback takes a nullable result. */
internal open class NullableUserInfoCallback(private val callback: IAccountCallback<UserInfoResult?>?) :
    IAccountCallback<UserInfoResult> {
    override fun onSuccess(result: UserInfoResult?) {
        callback?.onSuccess(result)
    }

    override fun onFailed(result: UserInfoResult?) {
        callback?.onFailed(result)
    }
}

/**
 * This is only a name over NullableUserInfoCallback and behaves the same.
 */
internal class LoginWithTokenCallback(callback: IAccountCallback<UserInfoResult?>?) : NullableUserInfoCallback(callback)

/**
 * This is only a name over NullableUserInfoCallback and behaves the same.
 */
internal class AccountLoginUserTypeCallback(callback: IAccountCallback<UserInfoResult?>?) : NullableUserInfoCallback(callback)

/** Reports the cloud-game user request's outcome before answering. */
internal class LatestUserInfoForCloudGameCallback(private val callback: IAccountCallback<LatestUserInfoForCloudGame?>?) :
    IAccountCallback<LatestUserInfoForCloudGame> {
    override fun onSuccess(result: LatestUserInfoForCloudGame?) {
        // The login way comes from the game SDK config service and may be null. The user type is
        // sent as text, which is "null" when the result is null.
        AppLogEventUtils.sendLoginCloudInfoRequestSuccess(
            ModuleManager.getService(IGameSdkConfigService::class.java)?.loginWay, "${result?.userType}", false)
        callback?.onSuccess(result)
    }

    override fun onFailed(result: LatestUserInfoForCloudGame?) {
        // The event carries the result's error, or null when the result is null.
        AppLogEventUtils.sendLoginCloudInfoRequestFail(result?.gsdkError)
        callback?.onFailed(result)
    }
}

/** The server's answer to querySdkOpenIdWithUserId. */
internal class QuerySdkOpenIdApiCallback(private val callback: QuerySdkOpenIdCallback?) : Callback<QuerySdkOpenIdResponse> {
    override fun onResponse(call: Call<QuerySdkOpenIdResponse>?, response: SsResponse<QuerySdkOpenIdResponse>?) {
        val body = response?.body()
        // Success needs a body, code 0 and non-null data. A body with code 0 but no data still
        // fails, with code 0.
        if (body != null && body.code == 0 && body.data != null) {
            callback?.onSuccess(body.data.sdkOpenId)
        } else {
            // Without a body, the error code is -105999 and the message is null. Otherwise the
            // body's own code and message are passed on.
            callback?.onFailed(GSDKError(body?.code ?: -105999, body?.message))
        }
    }

    override fun onFailure(call: Call<QuerySdkOpenIdResponse>?, t: Throwable?) {
        // A transport failure becomes the network error built from the throwable. The !! throws if
        // no error-handling service is registered.
        callback?.onFailed(ModuleManager.getService(IAccountErrorHandleService::class.java)!!.networkError.createGSDKError(t))
    }
}

/**
 * Copies the compliance age-gate result field by field into the game API type for both outcomes. A
 * null result stays null.
 */
internal class JudgeAgeGateResultCallback(private val callback: IAccountCallback<AgeGateResult?>?) :
    IAgeGateResultCallback<ComplianceAgeGateResult> {
    override fun onSuccess(result: ComplianceAgeGateResult?) {
        callback?.onSuccess(convert(result))
    }

    override fun onFailed(result: ComplianceAgeGateResult?) {
        callback?.onFailed(convert(result))
    }

    private fun convert(r: ComplianceAgeGateResult?) = r?.let {
        AgeGateResult(it.gsdkError, it.currentTimeStamp, it.windowType, it.limitAge, it.isInCoolingPeriod)
    }
}

/**
 * Passes the yes/no age-gate answer on unchanged.
 */
internal class AgeGateResultCallback(private val callback: IAgeGateCallback?) : ComplianceAgeGateCallback {
    override fun onResult(success: Boolean) {
        callback?.onResult(success)
    }
}

/** Turns the cookie service's answer into the game API's. */
internal open class CookieSwitchCallback(private val callback: ICallback<CookieResult>?) : ICallback<ComplianceCookieResult> {
    override fun onSuccess(result: ComplianceCookieResult?) {
        // Only the error and status are copied, and a null result stays null.
        callback?.onSuccess(result?.let { CookieResult(it.gsdkError, it.status) })
    }

    override fun onFailed(result: ComplianceCookieResult?) {
        callback?.onFailed(result?.let { CookieResult(it.gsdkError, it.status) })
    }
}

/**
 * This is a named variant and behaves exactly as CookieSwitchCallback.
 */
internal class QueryCookieSwitchCallback(callback: ICallback<CookieResult>?) : CookieSwitchCallback(callback)

/**
 * This is a named variant and behaves exactly as CookieSwitchCallback.
 */
internal class ModifyCookieSwitchCallback(callback: ICallback<CookieResult>?) : CookieSwitchCallback(callback)
