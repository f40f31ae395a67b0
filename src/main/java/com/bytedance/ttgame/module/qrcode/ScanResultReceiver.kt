/*
 * Turns the result code RequestPermissionActivity sends into the game's callback. SUCCESS gives
 * the scanned text. Any other code becomes a GSDKError carrying that code and a localized message
 * from activity. With a null callback the result is dropped.
 */
package com.bytedance.ttgame.module.qrcode

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.qrcode.api.IScanResultCallback

/** Carries the scan's end from RequestPermissionActivity back to the game's callback, on handler's thread. */
class ScanResultReceiver(
    private val activity: Activity,
    private val callback: IScanResultCallback?,
    handler: Handler
) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        when (resultCode) {
            // Missing text is passed on as an empty string, not null.
            SUCCESS -> callback?.onSuccess(resultData?.getString(KEY_RESULT) ?: "")
            PERMISSION_DENIED -> callback?.onFailed(GSDKError(resultCode, activity.getString(R.string.gsdk_qrcode_camera_denied)))
            else -> callback?.onFailed(GSDKError(resultCode, activity.getString(R.string.gsdk_qrcode_cancel)))
        }
    }

    companion object {
        const val SUCCESS = 0
        /**
         * Both failure codes are also the GSDKError code the game receives.
         */
        const val PERMISSION_DENIED = -340002
        const val CANCELLED = -340004
        const val KEY_RESULT = "result"
    }
}
