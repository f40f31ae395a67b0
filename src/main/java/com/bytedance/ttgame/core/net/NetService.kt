/*
 * Implements the INetService contract by passing UUID, common-parameter and log-client requests on
 * to TTNetUtil, GsdkLogNetworkClient and the Cronet adapter, and by answering proxy and VPN
 * questions through the Android ConnectivityManager. Each override first reports its own entry to
 * moduleApiMonitor, giving the interface, this class, the method name, its parameter types and its
 * return type, and only then does its work. The class holds no state besides that monitor, so its
 * methods can be called in any order.
 */
package com.bytedance.ttgame.core.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.ProxyInfo
import android.os.Build
import com.bytedance.ttgame.main.internal.INetService
import com.bytedance.ttgame.main.internal.net.CronetDependAdapter
import com.bytedance.ttgame.main.internal.net.INetworkClient
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

class NetService : INetService{
    /**
     * Each NetService instance has its own monitor, and every override passes it the same module
     * tag plus its own signature strings before delegating.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    override fun createNewUUID(): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.INetService","com.bytedance.ttgame.core.net.NetService","createNewUUID", arrayOf(), "java.lang.String")
        return TTNetUtil.createNewUUID()
    }

    override fun setClientUUID(ttNetUuid: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.INetService","com.bytedance.ttgame.core.net.NetService","setClientUUID", arrayOf("java.lang.String"), "void")
        TTNetUtil.setClientUUID(ttNetUuid)
    }

    override fun getClientUUID(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.INetService","com.bytedance.ttgame.core.net.NetService","getClientUUID", arrayOf(), "java.lang.String")
        return TTNetUtil.getClientUUID()
    }

    override fun addCommonParams(url: String?, isApi: Boolean, sdkParams: MutableMap<String, String>?): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.INetService","com.bytedance.ttgame.core.net.NetService","addCommonParams", arrayOf("java.lang.String", "boolean", "java.util.Map"), "java.lang.String")
        return TTNetUtil.addCommonParams(url, isApi, sdkParams)
    }

    override fun addCommonParamsWithlevel(url: String?,
        isApi: Boolean,
        level: Int,
        sdkParams: MutableMap<String, String>?
    ): MutableMap<String, String>? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.INetService","com.bytedance.ttgame.core.net.NetService","addCommonParamsWithlevel", arrayOf("java.lang.String", "boolean", "int", "java.util.Map"), "java.util.Map")
        // The arguments are passed on in a different order than they arrive: level comes first and
        // url last, to match getCommonParamsByLevel's parameter list.
        return TTNetUtil.getCommonParamsByLevel(level,isApi,sdkParams,url)
    }

    override fun newTTLogNetworkClient(context: Context): INetworkClient {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.INetService","com.bytedance.ttgame.core.net.NetService","newTTLogNetworkClient", arrayOf("android.content.Context"), "com.bytedance.ttgame.main.internal.net.INetworkClient")
        return GsdkLogNetworkClient(context)
    }

    override fun getNetEffectiveConnectionType(): Int {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.INetService","com.bytedance.ttgame.core.net.NetService","getNetEffectiveConnectionType", arrayOf(), "int")
        return CronetDependAdapter.adapter.getNetEffectiveConnectionType()
    }

    override fun isUsingProxy(context: Context?): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.INetService","com.bytedance.ttgame.core.net.NetService","isUsingProxy", arrayOf("android.content.Context"), "boolean")
        // A null context cannot reach the connectivity service, so the method returns false.
        if (context != null) {
            val connectMgr =  context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var proxyInfo: ProxyInfo? = null
            // defaultProxy is read only on API 23 and above, so on older devices proxyInfo stays
            // null and the method returns false. An exception during the lookup is swallowed and
            // gives the same false result.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    proxyInfo = connectMgr.defaultProxy
                } catch (e: Exception) {}
            }
            return proxyInfo != null
        }
        return false
    }

    override fun isVpnOn(context: Context?): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT","com.bytedance.ttgame.main.internal.INetService","com.bytedance.ttgame.core.net.NetService","isVpnOn", arrayOf("android.content.Context"), "boolean")
        var isVpnOn = false
        // Below API 21 the method returns false without querying any network, and a null context
        // also leaves the false default in place.
        if (Build.VERSION.SDK_INT < 21) return isVpnOn
        context?.let {
            val connectMgr =  context.getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Any exception while querying networks is swallowed. Because true is set only just
            // before the break, an exception leaves the result false.
            try {
                var ni: NetworkInfo?
                val networkArray = connectMgr.allNetworks
                // The loop visits every network the system reports, but only connected ones are
                // checked for the VPN transport, and it stops at the first match. For example, a
                // connected Wi-Fi network without VPN followed by a connected network with VPN
                // gives true on the second pass.
                for (i in networkArray.indices) {
                    ni = connectMgr.getNetworkInfo(networkArray[i])
                    if (ni != null && ni.isConnected) {
                        val cap = connectMgr.getNetworkCapabilities(networkArray[i])
                        // 4 is NetworkCapabilities.TRANSPORT_VPN
                        if (cap?.hasTransport(4) == true) {
                            isVpnOn = true
                            break
                        }
                    }
                }
            } catch (e: Exception) {}
        }
        return isVpnOn
    }

}
