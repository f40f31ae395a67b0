/*
 * Implements the Tanwan service by forwarding each call to a TanwanDelegate, which wraps a channel
 * adapter loaded by reflection at construction time. Every overridden method first reports itself
 * to ModuleApiMonitor, passing the module name, interface, implementation class, method name,
 * parameter type names and return type. It then passes its arguments through unchanged. If the
 * adapter cannot be loaded, the delegate is still created and wraps null.
 */
package com.bytedance.ttgame.module.account

import android.app.Activity

import com.bytedance.ttgame.channel.TanwanDelegate
import com.bytedance.ttgame.channelapi.IChannelTanwan
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.rocketapi.account.ITanwanService

class TanwanService : ITanwanService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()
    /**
     * Holds the adapter instance, which is set only in init and stays null when reflection fails.
     */
    var realChannelTanwan: IChannelTanwan? = null
    var tanwanDelegate: TanwanDelegate? = null

    /**
     * The adapter class is looked up by name, so a build can leave it out. Any failure, such as a
     * missing class or no public no-arg constructor, is printed and swallowed instead of failing
     * construction.
     */
    init {
        try {
            realChannelTanwan =
                Class.forName("com.bytedance.ttgame.channel.adapter.ChannelAdapterTanwan")
                    .getConstructor().newInstance() as IChannelTanwan
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs whether or not reflection succeeded, so tanwanDelegate is set after init; how a
        // null adapter is handled is left to TanwanDelegate.
        tanwanDelegate = TanwanDelegate(realChannelTanwan)
    }

    override fun sendGameEventLog(
        eventName: String?,
        serverId: String?,
        serverName: String?,
        roleId: String?,
        roleName: String?,
        roleLevel: String?,
        moneyNum: Int
    ) {
        // The parameter type strings follow the declared signature order, with moneyNum reported
        // as the primitive "int".
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.account.ITanwanService",
            "com.bytedance.ttgame.module.account.TanwanService",
            "sendGameEventLog",
            arrayOf(
                "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String",
                "java.lang.String", "java.lang.String", "int"
            ),
            "void"
        )
        tanwanDelegate?.sendGameEventLog(
            eventName,
            serverId,
            serverName,
            roleId,
            roleName,
            roleLevel,
            moneyNum
        )
    }

    /**
     * This method, eventReport and ttEventReport differ only in the method name given to the
     * monitor and the delegate method they forward to.
     */
    override fun eventTrack(
        activity: Activity?,
        eventName: String?,
        params: HashMap<String, Any>?
    ) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.account.ITanwanService",
            "com.bytedance.ttgame.module.account.TanwanService",
            "eventTrack",
            arrayOf("android.app.Activity", "java.lang.String", "java.util.HashMap"),
            "void"
        )
        tanwanDelegate?.eventTrack(activity, eventName, params)
    }

    override fun eventReport(
        activity: Activity?,
        eventName: String?,
        params: HashMap<String, Any>?
    ) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.account.ITanwanService",
            "com.bytedance.ttgame.module.account.TanwanService",
            "eventReport",
            arrayOf("android.app.Activity", "java.lang.String", "java.util.HashMap"),
            "void"
        )
        tanwanDelegate?.eventReport(activity, eventName, params)
    }

    override fun ttEventReport(
        activity: Activity?,
        eventName: String?,
        params: HashMap<String, Any>?
    ) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.account.ITanwanService",
            "com.bytedance.ttgame.module.account.TanwanService",
            "ttEventReport",
            arrayOf("android.app.Activity", "java.lang.String", "java.util.HashMap"),
            "void"
        )
        tanwanDelegate?.ttEventReport(activity, eventName, params)
    }

    companion object {
        const val TAG = "gsdk_tanwan_service"
        const val TAG_INIT = "gsdk_tanwan_init"
    }
}
