/*
 * Connects device-ID initialisation to the actual seamless login. Once the device ID is ready, it
 * starts the login through the inner seamless service with the captured login info and caller
 * callback. If initialisation fails, it hands the error straight back inside a UserInfoResult.
 */
package com.bytedance.ttgame.module.seamless

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.LoginDelegate
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.channelapi.IChannelAccount
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.account.api.IInitDeviceIdCallbackWithoutUI
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo
import com.bytedance.ttgame.sdk.module.account.api.ITTSeamlessLoginService

/**
 * 设备 ID 初始化完成后执行无缝登录的回调
 */
internal class DeviceIdLoginCallback(
        private val callback: IAccountCallback<UserInfoResult>?,
        private val info: SeamlessLoginInfo?
) :
        IInitDeviceIdCallbackWithoutUI {

    override fun onFailure(gsdkError: GSDKError) {
        val result = UserInfoResult()
        result.gsdkError = gsdkError
        callback?.onFailed(result)
    }

    override fun onSuccess() {
        try {
            // The channel account class is loaded by name through reflection, so a missing class
            // or constructor throws here and is handled by the catch block.
            val channelAccount = Class.forName("com.bytedance.ttgame.channel.adapter.ChannelAdapterAccount").getConstructor().newInstance() as IChannelAccount
            ModuleManager.getService(ITTSeamlessLoginService::class.java)?.seamlessLogin(info, LoginDelegate(channelAccount).AggregationLoginHandler(callback))
        } catch (e: Exception) {
            // Any exception, whether from reflection or from starting the login, becomes error
            // -105999 carrying the exception message. The error is logged as a login failure with
            // the current login id, reported to the caller, then written to the login log.
            val error: GSDKError = GSDKError(-105999, e.message);
            AppLogEventUtils.loginFail(error, ModuleManager.getService(IGameSdkConfigService::class.java)?.loginId)
            callback?.onFailed(UserInfoResult().apply { gsdkError = error })
            LoginLogger.e("gsdk_seamless_service", "seamlessLogin catch exception:${e.message}")
        }

    }
}
