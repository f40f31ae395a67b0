/*
 * Reports a signal level for the current connection. When the active network is Wi-Fi, the level
 * is the Wi-Fi RSSI bucketed by WifiManager; otherwise it is the last cellular level cached from a
 * telephony listener. The first getSignalStrength call registers that listener once per process,
 * and callbacks then overwrite phoneSignal. Cellular reads therefore return -1 until the first
 * callback arrives. Levels run from 0 to 4, with -1 meaning unknown.
 */
package com.bytedance.ttgame.main.internal.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService

object SignalStrengthManager {
    /**
     * Cached cellular level, written only by calculatePhoneSignal from listener callbacks; it is
     * -1 before any callback or when the reading is unusable.
     */
    private var phoneSignal = -1
    /**
     * Set before registering so later calls skip registration; because the object is a singleton,
     * one listener serves the whole process.
     */
    private var registered = false

    fun getSignalStrength(context: Context): Int {
        registerSignalStrengthsListener(context)
        return if (isWifi(context)) {
            getWifiLevel()
        } else {
            phoneSignal
        }

    }


    private fun registerSignalStrengthsListener(context: Context) {
        if (registered) {
            return
        }
        registered = true
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // TelephonyCallback exists from Android 12 (S), and older releases use the
        // PhoneStateListener path; both feed calculatePhoneSignal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            tm.registerTelephonyCallback(
                context.mainExecutor,
                object : TelephonyCallback(), TelephonyCallback.SignalStrengthsListener {
                    override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
                        calculatePhoneSignal(signalStrength)
                    }
                })
        } else {
            tm.listen(object : PhoneStateListener() {
                override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
                    calculatePhoneSignal(signalStrength)
                }
            }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        }
    }

    private fun calculatePhoneSignal(signalStrength: SignalStrength?) {
        try {
            var gsmLevel = -1
            if (signalStrength != null) {
                // From API 23 the platform level is used directly; below it, the GSM ASU value is
                // converted to dBm and bucketed here, and Int.MAX_VALUE marks an unavailable GSM
                // reading that leaves the level at -1.
                if (Build.VERSION.SDK_INT >= 23) {
                    gsmLevel = signalStrength.level
                } else {
                    val gsmSignalStrength = signalStrength.gsmSignalStrength
                    if (gsmSignalStrength != Int.MAX_VALUE) {
                        val gsmRssiDbm =
                            getRssiDbmFromAsu(gsmSignalStrength)
                        gsmLevel = getCellLevelFromDbm(gsmRssiDbm)
                    }
                }
            }
            // A null signalStrength also stores -1, while an exception thrown above leaves
            // phoneSignal at its previous value.
            phoneSignal = gsmLevel
        } catch (e: Exception) {
        }
    }

    private fun getCellLevelFromDbm(gsmDbm: Int): Int {
        return when {
            gsmDbm == Int.MAX_VALUE -> -1
            gsmDbm >= -75 -> 4 // SIGNAL_STRENGTH_GREAT
            gsmDbm >= -85 -> 3 // SIGNAL_STRENGTH_GOOD
            gsmDbm >= -95 -> 2 // SIGNAL_STRENGTH_MODERATE
            gsmDbm >= -100 -> 1 // SIGNAL_STRENGTH_POOR
            else -> 0 // SIGNAL_STRENGTH_NONE_OR_UNKNOWN
        }
    }

    private fun getRssiDbmFromAsu(asu: Int): Int {
        // ASU 0 to 31 maps linearly to dBm, e.g. 20 gives 20*2-113 = -73, which
        // getCellLevelFromDbm rates 4; an out-of-range value such as 99 returns Int.MAX_VALUE,
        // which maps to -1.
        return if (asu <= 31 && asu >= 0) {
            asu * 2 - 113
        } else Int.MAX_VALUE
    }

    private fun isWifi(context: Context): Boolean {
        val cm = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val net: NetworkInfo? = cm.activeNetworkInfo
        // No active network counts as not Wi-Fi, so the caller falls back to the cached cellular
        // level.
        return net != null && net.type == ConnectivityManager.TYPE_WIFI
    }

    private fun getWifiLevel(): Int {
        // Uses the application context from the core service rather than the caller's context; the
        // !! throws if that service is not registered.
        val service = ModuleManager.getService(ICoreInternalService::class.java)!!
        val wifiManager: WifiManager = service.appContext.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Buckets the current RSSI into 5 levels, 0 to 4, matching the cellular scale.
        return WifiManager.calculateSignalLevel(wifiManager.connectionInfo.rssi, 5)
    }
}
