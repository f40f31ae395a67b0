package gsdk.impl.pay.DEFAULT

import android.content.Context
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.INetService

/** The pay module's own error codes (the server's and the channel's pass through as they are). */
object PayErrors {
    const val MISSING_PARAMETER = -390000
    const val NETWORK = -390001
    const val NO_CHANNEL = -390002
    const val NOT_SUPPORTED = -390003

    /** A failed request: NETWORK, with -3011 inside when the device has no usable network, else -3000. */
    @JvmStatic
    fun getNetError(context: Context?, url: String?, throwable: Throwable?): GSDKError {
        val type = ModuleManager.getService(INetService::class.java)?.netEffectiveConnectionType
        val inner = if (type == -1 || type == 1) -3011 else -3000
        return GSDKError(NETWORK, "network error", inner, "$url: ${throwable?.message}")
    }
}
