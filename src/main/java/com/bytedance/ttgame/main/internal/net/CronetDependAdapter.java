/*
 * Maps the device's active network, read through Android's ConnectivityManager on every call, to
 * the coarse code the class comment lists. One shared instance serves all callers and keeps no
 * state between calls.
 */
package com.bytedance.ttgame.main.internal.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * The network quality the net layer reports, as an effective connection type: -1 not known yet (no
 * app context), 1 offline, 3 2G, 4 3G, 5 4G or faster (also Wi-Fi and wired).
 */
public class CronetDependAdapter {
    public static final CronetDependAdapter adapter = new CronetDependAdapter();

    public int getNetEffectiveConnectionType() {
        Context context = ModuleManager.INSTANCE.getAppContext();
        if (context == null) return -1;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is handled the same way as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // An active network that is still connecting counts as offline, the same as having none.
        if (info == null || !info.isConnected()) return 1;
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return 5;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // Every other mobile subtype, for example UMTS, HSPA or an unknown one, counts as 3G
            // and gives 4.
            default:
                return 4;
        }
    }
}
