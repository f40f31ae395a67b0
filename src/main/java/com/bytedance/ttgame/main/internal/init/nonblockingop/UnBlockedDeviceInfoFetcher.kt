/*
 * Hands the did, with the install id read when it arrives, to a callback on the main thread, or a
 * timeout failure, through InitTimerUtils.waitForDid.
 */
package com.bytedance.ttgame.main.internal.init.nonblockingop

import android.os.Handler
import android.os.Looper
import com.bytedance.ttgame.core.init.InitTimerUtils
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback

/** Answers the device and install ids once the device is registered, on the main thread; fails after the time allowed. */
class UnBlockedDeviceInfoFetcher private constructor() {

    fun fetchDeviceInfo(timeOut: Long, callback: GSDKDeviceInfoUpdateCallback?) {
        // A null callback returns before any wait starts.
        if (callback == null) return
        val main = Handler(Looper.getMainLooper())
        InitTimerUtils.waitForDid(timeOut, { did ->
            val iid = ModuleManager.getService(ICoreInternalService::class.java)?.installId
            main.post { callback.onSuccess(did, iid) }
        }) {
            // The failure message carries the wait allowed, e.g. timeOut 3000 gives "no device id
            // after 3000 ms".
            main.post { callback.onFail(InitTimerUtils.TIMEOUT_CODE, "no device id after $timeOut ms") }
        }
    }

    companion object {
        private val INSTANCE = UnBlockedDeviceInfoFetcher()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
