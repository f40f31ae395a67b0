/*
 * Reads the active network's transports and reports one of four int codes; a missing connectivity
 * service or no capabilities for the active network gives NONE.
 */
package com.bytedance.ttgame.main.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The network the app is on now: [NONE], [WIFI], [MOBILE] or [OTHER] (e.g. ethernet). */
object NetStateManager {
    const val NONE = 0
    const val WIFI = 1
    const val MOBILE = 2
    const val OTHER = 3

    fun getCurrentNetState(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NONE
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NONE
        return when {
            // Wi-Fi is tested first, so a network with both Wi-Fi and cellular reports WIFI.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> MOBILE
            else -> OTHER
        }
    }
}
