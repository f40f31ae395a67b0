/*
 * Starts a QR code scan only after checking processor ABI support and network connectivity, and
 * reports either failure to the optional callback as a numeric code with a localized message. When
 * both checks pass, it applies the main service's locale to the activity and launches
 * RequestPermissionActivity with a ScanResultReceiver that carries the callback and a main-looper
 * Handler.
 */
package com.bytedance.ttgame.module.qrcode

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.qrcode.api.IQRCodeService
import com.bytedance.ttgame.module.qrcode.api.IScanResultCallback

import gsdk.impl.qrcode.DEFAULT.ScannerAbiSupport

class QRCodeService : IQRCodeService {

    // IQRCodeService
    override fun scanQRCode(activity: Activity, callback: IScanResultCallback?) {
        // Each call is reported to the API monitor, with its module, interface, class, method,
        // parameter types and return type, before any check runs.
        moduleApiMonitor.onApiEnter("qrcode:impl:DEFAULT", "com.bytedance.ttgame.module.qrcode.api.IQRCodeService", "com.bytedance.ttgame.module.qrcode.QRCodeService",
            "scanQRCode", arrayOf("android.app.Activity", "com.bytedance.ttgame.module.qrcode.api.IScanResultCallback"), "void")
        // The ABI check runs before the network check, so an unsupported device gets
        // EMULATOR_ERROR even when offline; the message lookup throws if the core service is
        // absent.
        if (ScannerAbiSupport.AbiCheck.isUnsupported()) {
            callback?.onFailed(GSDKError(EMULATOR_ERROR,
                ModuleManager.getService(ICoreInternalService::class.java)!!.appContext.resources.getString(R.string.gsdk_qrcode_abi_not_support)))
            return
        }
        val context: Context = activity
        if (!context.isNetworkAvailable()) {
            callback?.onFailed(GSDKError(NET_WORK_ERROR,
                ModuleManager.getService(ICoreInternalService::class.java)!!.appContext.resources.getString(R.string.gsdk_account_network_error)))
            return
        }

        ModuleManager.getService(IMainInternalService::class.java)?.changeContextLocale(context)
        RequestPermissionActivity.start(context, ScanResultReceiver(activity, callback, Handler(Looper.getMainLooper())))
    }


    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * True only when an active network exists and reports connected; any exception while querying,
     * including the one a null receiver raises, yields false.
     */
    private fun Context?.isNetworkAvailable() = try {
        (this!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
    } catch (e: Exception) {
        false
    }

    /**
     * Error codes passed to GSDKError: network failure and unsupported ABI.
     */
    private val NET_WORK_ERROR = -340001
    private val EMULATOR_ERROR = -340003
}
