/*
 * These callbacks resume an account request once the device registration it needs has finished.
 * Each holds the request's arguments: on success it hands them to the AccountService's
 * loginDelegate, and on failure it answers the caller with the error. The retry dialog listeners
 * either fetch the device id again or clear mDidIsLoading and fail the flow as cancelled.
 * FetchDeviceInfoCallback reports the remote registration's outcome and duration before passing it
 * on. AccountInitTimeoutInitializer reads how long to wait from the raw SDK config.
 */
package com.bytedance.ttgame.module.account

import android.app.Activity
import android.content.DialogInterface
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService
import com.bytedance.ttgame.module.account.api.IInitDeviceIdCallbackWithUI
import com.bytedance.ttgame.module.account.api.IInitDeviceIdCallbackWithoutUI
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.IPanelCallback
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback

/** How long the account flows wait for the device registration (config gsdk_account_init_timeout, ms). */
internal object AccountInitTimeoutInitializer {
    /**
     * Falls back to 5000 ms when the key is absent and also when the service or its config is not
     * there yet.
     */
    fun init(): Long = ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig?.rawConfig
        ?.optLong("gsdk_account_init_timeout", 5000L) ?: 5000L
}

/** Sends the login-call event of the channel kind once the device id is there. */
private fun sendLoginCallOf(service: AccountService) {
    if (service.isBsdkChannel()) AppLogEventUtils.sendBsdkLoginCall() else AppLogEventUtils.sendChannelLoginCall()
}

internal class LoginWithUiDeviceIdCallback(
    private val panelCallback: IPanelCallback?,
    private val service: AccountService,
    private val activity: Activity,
    private val callback: IAccountCallback<UserInfoResult>?
) : IInitDeviceIdCallbackWithUI {
    override fun onSuccess() {
        // The login-call event is sent only after the device id is there, before the delegate
        // starts the panel login.
        sendLoginCallOf(service)
        service.loginDelegate?.login(activity, panelCallback, callback)
    }

    override fun onFailure(gsdkError: GSDKError) {
        // The error travels in an otherwise empty UserInfoResult that carries only gsdkError.
        callback?.onFailed(UserInfoResult().apply { this.gsdkError = gsdkError })
    }
}

internal class SwitchLoginWithUiDeviceIdCallback(
    private val panelCallback: IPanelCallback?,
    private val service: AccountService,
    private val activity: Activity,
    private val callback: ISwitchCallback<UserInfoResult>?
) : IInitDeviceIdCallbackWithUI {
    override fun onSuccess() {
        sendLoginCallOf(service)
        // This is the same order as the plain UI login: the event first, then the delegate's
        // switchLogin with the switch callback.
        service.loginDelegate?.switchLogin(activity, panelCallback, callback)
    }

    override fun onFailure(gsdkError: GSDKError) {
        // The error is wrapped the same way as in the plain UI login.
        callback?.onFailed(UserInfoResult().apply { this.gsdkError = gsdkError })
    }
}

internal class EmailCodeCallback(
    private val callback: IAccountCallback<GSDKError>?,
    private val service: AccountService,
    activity: Activity?,
    private val email: String?,
    private val type: Int
) : IInitDeviceIdCallbackWithoutUI {
    override fun onSuccess() {
        // The code is requested only once the device id exists.
        service.loginDelegate?.sendEmailCode(email, type, callback)
    }

    override fun onFailure(gsdkError: GSDKError) {
        // The registration error goes straight to the caller as the GSDKError itself.
        callback?.onFailed(gsdkError)
    }
}

internal class SmsCodeCallback(
    private val callback: ICallback<GSDKError>?,
    private val service: AccountService,
    activity: Activity?,
    private val mobile: String?,
    private val type: Int
) : IInitDeviceIdCallbackWithoutUI {
    override fun onSuccess() {
        service.loginDelegate?.sendSmsCode(mobile, type, callback)
    }

    override fun onFailure(gsdkError: GSDKError) {
        callback?.onFailed(gsdkError)
    }
}

/** Retry of the device registration dialog: fetches again (the loading flag is still set). */
internal class RetryDialogOkListener(
    private val service: AccountService,
    private val activity: Activity,
    private val callback: IInitDeviceIdCallbackWithUI
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Starts the registration again with the same callback, so a later success or give-up
        // still reaches the original flow.
        service.getDeviceIdWithUIReally(activity, callback)
    }
}

/** Giving up on the device registration: frees the UI flows again and fails this one as cancelled. */
internal class RetryDialogCancelListener(
    private val service: AccountService,
    private val callback: IInitDeviceIdCallbackWithUI
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The flag is cleared before the failure is delivered, so code run by onFailure already
        // sees no registration in progress.
        service.mDidIsLoading = false
        // The !! throws if no error-handling service is registered.
        callback.onFailure(ModuleManager.getService(IAccountErrorHandleService::class.java)!!.cancelError
            .createGSDKError("device register cancelled"))
    }
}

/** The remote device registration of the no-UI flows, reported with the time since startTime. */
internal class FetchDeviceInfoCallback(
    private val startTime: Long,
    private val callback: IInitDeviceIdCallbackWithoutUI,
    private val service: AccountService
) : GSDKDeviceInfoUpdateCallback {
    override fun onSuccess(did: String?, iid: String?) {
        // The duration is wall-clock milliseconds since startTime: starting at 1000 and finishing
        // at 1350 reports 350.
        AppLogEventUtils.sendLoginAccountInitSuccess("remote", System.currentTimeMillis() - startTime)
        LoginLogger.d(AccountService.TAG_INIT, "getDeviceIdWithoutUI succeed by remote")
        callback.onSuccess()
    }

    override fun onFail(errorCode: Int, errorMsg: String?) {
        // The service turns the raw code and message into the one GSDKError that is logged,
        // reported and returned.
        val error = service.getDeviceIdError(errorCode, errorMsg)
        AppLogEventUtils.sendLoginAccountInitFail(error, System.currentTimeMillis() - startTime)
        LoginLogger.d(AccountService.TAG_INIT, "getDeviceIdWithoutUI failed: $error")
        callback.onFailure(error)
    }
}
