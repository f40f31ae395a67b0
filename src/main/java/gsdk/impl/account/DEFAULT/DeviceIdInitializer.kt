/*
 * Ensures a device id exists before account init goes on, without showing UI. A non-blank locally
 * stored id ends the call at once with a "local" success event. Otherwise Rocket fetches device
 * info within a timeout read from the SDK raw config, and DeviceInfoCallback reports the remote
 * result. Failures are wrapped by buildDeviceRegisterError into a GSDKError with code -105026 that
 * keeps Rocket's code and message. Each path sends a start event, then a success or failure event
 * carrying the elapsed milliseconds since startTs.
 */
package gsdk.impl.account.DEFAULT

import com.bytedance.ttgame.account.R
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.module.account.api.IInitDeviceIdCallbackWithoutUI
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.rocketapi.Rocket
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback

object DeviceIdInitializer {
    fun fetchDeviceIdWithoutUI(callback: IInitDeviceIdCallbackWithoutUI) {
        AppLogEventUtils.sendLoginAccountInitStart()
        LoginLogger.d("gsdk_account_init", "getDeviceIdWithoutUI start")
        // Taken before the local lookup and handed to DeviceInfoCallback, so local and remote
        // durations are measured from the same start.
        var startTs = System.currentTimeMillis()
        val localDeviceId = ModuleManager.getService(ICoreInternalService::class.java)?.getDeviceId()
        if (!localDeviceId.isNullOrBlank()) {
            // 本地已有deviceId
            AppLogEventUtils.sendLoginAccountInitSuccess("local", System.currentTimeMillis() - startTs)
            LoginLogger.d("gsdk_account_init", "getDeviceIdWithoutUI succeed by local")
            callback.onSuccess()
            return
        }

        // Falls back to 5000 when the key is absent, or when the core service, SDK config or raw
        // config is null.
        var initDeviceIdTimeout: Long = ModuleManager.getService(ICoreInternalService::class.java)?.getSdkConfig()?.rawConfig?.optLong("gsdk_account_init_timeout",
            5000L) ?: 5000L
        var deviceInfoCallback = DeviceInfoCallback(startTs, callback)
        Rocket.getInstance().fetchDeviceInfo(initDeviceIdTimeout, deviceInfoCallback)
    }

    /**
     * Only two codes get specific text; every other code uses the generic failure string. For
     * example, -902002 gives the time-out text and -1 gives the generic one.
     */
    private fun buildDeviceRegisterError(code:Int,subCode:String?):GSDKError{
        var resId: Int = R.string.gsdk_account_device_register_fail
        when (code) {
            -902004 ->
                //如果Rocket未配置
                resId = R.string.gsdk_account_device_register_not_configured
            -902002 ->
                //超时错误，特殊处理
                resId = R.string.gsdk_account_device_register_time_out
        }
       // The message is null when no app context is available; the original code and subCode are
       // kept alongside the fixed -105026.
       return  GSDKError(-105026,
                ModuleManager.getAppContext()?.getString(resId), code,subCode)
    }

    class DeviceInfoCallback(
        private val startTime: Long,
        private val callback: IInitDeviceIdCallbackWithoutUI
    ) : GSDKDeviceInfoUpdateCallback {
        override fun onSuccess(did: String, iid: String) {
            AppLogEventUtils.sendLoginAccountInitSuccess("remote", System.currentTimeMillis() - startTime)
            LoginLogger.d("gsdk_account_init", "getDeviceIdWithoutUI succeed by remote")
            callback.onSuccess()
        }

        override fun onFail(errorCode: Int, errorMsg: String?) {
            // Rocket's errorMsg becomes the subCode of the wrapped error.
            val e = DeviceIdInitializer.buildDeviceRegisterError(errorCode, errorMsg)
            AppLogEventUtils.sendLoginAccountInitFail(e, System.currentTimeMillis() - startTime)
            LoginLogger.d("gsdk_account_init", "getDeviceIdWithoutUI failed: $e")
            callback.onFailure(e)
        }
    }
}
