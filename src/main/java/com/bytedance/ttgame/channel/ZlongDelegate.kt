/*
 * Each method checks the channel given at construction and, when there is one, calls its method of
 * the same name with the same arguments. Methods that return a value hand back the channel's
 * answer. A missing channel yields null, so a caller cannot tell a missing channel from a channel
 * that answered null. Callbacks go straight to the channel. With no channel they are never called,
 * so a caller that waits on one gets no answer.
 */
package com.bytedance.ttgame.channel

import android.app.Activity
import android.content.Context
import com.bytedance.ttgame.channelapi.IChannelZlong
import com.bytedance.ttgame.rocketapi.account.IResultCallback

/** Hands the Zlong extras to the channel's adapter; without one they do nothing and answer null. */
class ZlongDelegate(private val channel: IChannelZlong?) {

    /**
     * Null both when there is no channel and when the channel itself returns null.
     */
    fun getDeviceId(context: Context?): String? = channel?.getDeviceId(context)

    fun getChannelID(): String? = channel?.getChannelID()

    fun getECID(): String? = channel?.getECID()

    /**
     * balance and vipLevel must be given, while roleCreateTime is a nullable boxed Long and may be
     * null.
     */
    fun gameStarted(strRole: String?, strGameUid: String?, roleLevel: String?, serverId: String?, serverName: String?,
                    roleName: String?, balance: Int, partyName: String?, vipLevel: Int, pushInfo: String?, roleCreateTime: Long?) {
        channel?.gameStarted(strRole, strGameUid, roleLevel, serverId, serverName, roleName, balance, partyName, vipLevel,
            pushInfo, roleCreateTime)
    }

    fun sendGameEventLog(eventID: String?, extra: String?) {
        channel?.sendGameEventLog(eventID, extra)
    }

    fun showUserCenter() {
        channel?.showUserCenter()
    }

    /**
     * With no channel this returns null at once, and callback is neither stored nor called.
     */
    fun sendExtAction(extraString: String?, type: String?, callback: IResultCallback<Map<String, Any>>): String? =
        channel?.sendExtAction(extraString, type, callback)

    fun startQRLoginPC(customParams: String?, callback: IResultCallback<Map<String, Any>>) {
        channel?.startQRLoginPC(customParams, callback)
    }

    fun getNoticeState(mode: Int, nodeName: String?, callback: IResultCallback<Map<String, Any>>) {
        channel?.getNoticeState(mode, nodeName, callback)
    }

    fun rewardsPurchaseOutside(activity: Activity?, giftId: String?, customParams: String?) {
        channel?.rewardsPurchaseOutside(activity, giftId, customParams)
    }

    fun initBBS(bbsParams: String?) {
        channel?.initBBS(bbsParams)
    }

    fun openBBS(screenOrientation: Int, type: String?, customParams: String?, callback: IResultCallback<Map<String, Any>>) {
        channel?.openBBS(screenOrientation, type, customParams, callback)
    }

    /**
     * This is the only callback parameter here that may be null; it is forwarded as is.
     */
    fun registerRewardsOutside(callback: IResultCallback<Map<String, Any>>?) {
        channel?.registerRewardsOutside(callback)
    }

    /**
     * Array<out String> lets a Java String[] from an activity's permission result be passed
     * straight in.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {
        channel?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
