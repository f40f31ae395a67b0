/*
 * The channel is fixed at construction, so a delegate built with null stays inert for its whole
 * life. When a channel is present, each method passes every argument unchanged, including nulls,
 * to the channel method of the same name.
 */
package com.bytedance.ttgame.channel

import android.app.Activity
import com.bytedance.ttgame.channelapi.IChannelTanwan

/** Hands the Tanwan extras to the channel's adapter; without one they do nothing. */
class TanwanDelegate(private val channel: IChannelTanwan?) {

    /**
     * vipLevel is the only non-nullable argument; every other value may be null and is passed on
     * as is.
     */
    fun sendGameEventLog(type: String?, serverId: String?, serverName: String?, roleId: String?, roleName: String?,
                         roleLevel: String?, vipLevel: Int) {
        channel?.sendGameEventLog(type, serverId, serverName, roleId, roleName, roleLevel, vipLevel)
    }

    fun eventTrack(activity: Activity?, eventName: String?, params: HashMap<String, Any>?) {
        channel?.eventTrack(activity, eventName, params)
    }

    fun eventReport(activity: Activity?, eventName: String?, params: HashMap<String, Any>?) {
        channel?.eventReport(activity, eventName, params)
    }

    fun ttEventReport(activity: Activity?, eventName: String?, params: HashMap<String, Any>?) {
        channel?.ttEventReport(activity, eventName, params)
    }
}
