/*
 * Implements the public seamless-login API by checking the feature switch and then delegating to
 * the inner seamless service, with the caller's callback wrapped so analytics events are sent
 * first. Every entry point records itself with the API monitor, sets the UI flag to 0 on the
 * config service and calls isSeamlessLoginEnabled. When the switch is off, the method itself
 * reports the not-enabled error to analytics and to the callback. Only login runs on a background
 * executor, and it waits for device-ID initialisation before handing off to DeviceIdLoginCallback.
 */
package com.bytedance.ttgame.module.seamless

import android.app.Activity
import com.bytedance.ttgame.account.R
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginResult
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo
import com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil
import gsdk.impl.account.DEFAULT.DeviceIdInitializer

class SeamlessLoginService : ISeamlessLoginService {

    companion object {
        const val TAG = "gsdk_seamless_service"
    }
    /**
     * Public field, exposed to Java as a plain field, that records each API entry with its module,
     * interface, class, method, parameter types and return type.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun isSeamlessLoginEnabled(): Boolean {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService",
            "com.bytedance.ttgame.module.seamless.SeamlessLoginService",
            "isSeamlessLoginEnabled",
            emptyArray(),
            "boolean"
        )
        LoginLogger.d(TAG, "开始检查无缝登录是否启用")

        ModuleManager.getService(IGameSdkConfigService::class.java)?.setUiFlag(0)
        // A missing inner service counts as disabled, so the result is false rather than null.
        val isEnabled = ModuleManager.getService(ITTSeamlessLoginService::class.java)
            ?.isSeamlessLoginEnabled() ?: false

        LoginLogger.d(TAG, "无缝登录启用状态: $isEnabled")
        return isEnabled
    }

    override fun getSeamlessLoginAccounts(
        activity: Activity?,
        callback: IAccountCallback<SeamlessLoginResult>?
    ) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService",
            "com.bytedance.ttgame.module.seamless.SeamlessLoginService",
            "getSeamlessLoginAccounts",
            arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
            "void"
        )
        LoginLogger.d(TAG, "start call getSeamlessLoginAccounts")

        // The query-start event is sent before the switch check, so a disabled switch still
        // produces a start event followed by a failure event.
        AppLogEventUtils.pgsGetAccountRelation()

        ModuleManager.getService(IGameSdkConfigService::class.java)?.setUiFlag(0)

        // isSeamlessLoginEnabled is the public method, so this check records a second monitor
        // entry and sets the UI flag again.
        if (isSeamlessLoginEnabled()) {
            ModuleManager.getService(ITTSeamlessLoginService::class.java)
                ?.getSeamlessLoginAccounts(activity, AccountsCallback(callback))
        } else {
            val error = seamlessLoginNotEnabledError()
            AppLogEventUtils.pgsGetAccountRelationFail(error)
            // On the disabled path the caller gets a SeamlessLoginResult that carries only the
            // error.
            callback?.onFailed(SeamlessLoginResult().apply {
                gsdkError = error
            })
        }
    }

    override fun seamlessLogin(
        seamlessLoginInfo: SeamlessLoginInfo?,
        callback: IAccountCallback<UserInfoResult>?
    ) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService",
            "com.bytedance.ttgame.module.seamless.SeamlessLoginService",
            "seamlessLogin",
            arrayOf("com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
            "void"
        )
        LoginLogger.d(TAG, "start call seamlessLogin")

        ModuleManager.getService(IGameSdkConfigService::class.java)?.setUiFlag(0)
        // Login type, and a login way derived from the user type (0 when the info is null), are
        // stored before the login call event is sent.
        ModuleManager.getService(IGameSdkConfigService::class.java)?.setLoginType("seamless")
        ModuleManager.getService(IGameSdkConfigService::class.java)?.setLoginWay(
            LoginPlatformUtil.getPlatformNameByUserType(seamlessLoginInfo?.userType ?: 0)
        )
        AppLogEventUtils.sendLoginCall()
        // The switch check and the device-ID fetch run on an executor from the main internal
        // service. On the disabled path, the callback therefore fires on that worker thread.
        ModuleManager.getService(IMainInternalService::class.java)?.getExecutor(3)
            ?.submit(Runnable {
                if (isSeamlessLoginEnabled()) {
                    // The callback object carries the login info, so the login itself starts only
                    // after the device ID is available.
                    DeviceIdInitializer.fetchDeviceIdWithoutUI(
                        DeviceIdLoginCallback(
                            callback,
                            seamlessLoginInfo
                        )
                    )
                } else {
                    val error: GSDKError = seamlessLoginNotEnabledError()
                    // A disabled login is reported as a general login failure tagged with the
                    // current login id, not as a seamless-specific event.
                    AppLogEventUtils.loginFail(
                        error,
                        ModuleManager.getService(IGameSdkConfigService::class.java)?.loginId
                    )
                    callback?.onFailed(UserInfoResult().apply {
                        gsdkError = error
                    })
                }
            })
    }

    override fun linkSeamlessAccount(activity: Activity?, callback: IAccountCallback<GSDKError>?) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService",
            "com.bytedance.ttgame.module.seamless.SeamlessLoginService",
            "linkSeamlessAccount",
            arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
            "void"
        )
        LoginLogger.d(TAG, "start call linkSeamlessAccount")

        ModuleManager.getService(IGameSdkConfigService::class.java)?.setUiFlag(0)
        AppLogEventUtils.pgsLinkPersonaStart();

        // startTime is taken after the start event and passed to LinkCallback, so success and
        // failure report the duration from here. The disabled path computes it inline, giving a
        // value near zero.
        val startTime = System.currentTimeMillis()

        if (isSeamlessLoginEnabled()) {
            ModuleManager.getService(ITTSeamlessLoginService::class.java)
                ?.linkSeamlessAccount(activity, LinkCallback(startTime, callback))
        } else {
            val error: GSDKError = seamlessLoginNotEnabledError()
            AppLogEventUtils.pgsLinkPersonaFail(
                error,
                System.currentTimeMillis() - startTime
            )
            callback?.onFailed(error)
        }
    }

    override fun unlinkSeamlessAccount(
        activity: Activity?,
        unlinkInfo: SeamlessUnlinkInfo?,
        callback: IAccountCallback<GSDKError>?
    ) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService",
            "com.bytedance.ttgame.module.seamless.SeamlessLoginService",
            "unlinkSeamlessAccount",
            arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"),
            "void"
        )
        // A null unlink info gives scene 0, which is used for both the start event and the failure
        // event on the disabled path.
        val scene = unlinkInfo?.scene ?: 0
        AppLogEventUtils.pgsUnlinkPersonaStart(scene)
        val startTime = System.currentTimeMillis()
        ModuleManager.getService(IGameSdkConfigService::class.java)?.setUiFlag(0)
        LoginLogger.d(TAG, "start call unlinkSeamlessAccount")

        if (isSeamlessLoginEnabled()) {
            ModuleManager.getService(ITTSeamlessLoginService::class.java)
                ?.unlinkSeamlessAccount(activity, unlinkInfo, UnlinkCallback(unlinkInfo,startTime, callback))
        } else {
            val error: GSDKError = seamlessLoginNotEnabledError()

            AppLogEventUtils.pgsUnlinkPersonaFail(
                error,
                unlinkInfo?.scene ?: 0,
                System.currentTimeMillis() - startTime
            )
            callback?.onFailed(error)
        }
    }

    /**
     * Builds the shared not-enabled error with code -105066 and the localized message. Without an
     * app context, the message is null.
     */
    private fun seamlessLoginNotEnabledError(): GSDKError {
        val context = ModuleManager.getAppContext()
        val msg = context?.resources?.getString(R.string.gsdk_account_seamless_not_enabled)
        return GSDKError(-105066, msg)
    }
}
