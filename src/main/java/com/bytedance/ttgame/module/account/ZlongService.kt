/*
 * Implements IZlongService as a thin forwarding layer: on construction it reflectively loads a
 * channel adapter and wraps it in a ZlongDelegate. Each interface method first reports its own
 * signature to a ModuleApiMonitor, then passes its arguments unchanged to that delegate. The
 * adapter, delegate and monitor are the only shared state, and all are set once in init. When the
 * delegate field is null the delegation is skipped, and methods returning String answer an empty
 * string instead.
 */
package com.bytedance.ttgame.module.account

import android.app.Activity
import android.content.Context

import com.bytedance.ttgame.channel.ZlongDelegate
import com.bytedance.ttgame.channelapi.IChannelZlong
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.rocketapi.account.IResultCallback
import com.bytedance.ttgame.rocketapi.account.IZlongService

class ZlongService : IZlongService {
  /**
   * Holds the adapter created in init; it stays null when loading or casting fails, and is passed
   * to the delegate either way.
   */
  var realChannelZlong: IChannelZlong? = null
  /**
   * Every public method forwards through this field with a safe call, so setting it to null from
   * outside makes those calls no-ops after their monitor entry.
   */
  var zlongDelegate: ZlongDelegate? = null
  @JvmField
  val moduleApiMonitor = ModuleApiMonitor()

  init {
    try {
      // Looks the adapter up by fully qualified name and calls its public no-argument constructor,
      // so it only has to be present at runtime, not at compile time.
      val adapter = Class.forName("com.bytedance.ttgame.channel.adapter.ChannelAdapterZlong").getConstructor().newInstance()
      realChannelZlong = adapter as IChannelZlong
    } catch (exception: Exception) {
      exception.printStackTrace()
    }

    // Built after the try block, so the delegate exists even when the adapter is null; how it
    // handles a null channel is up to ZlongDelegate.
    zlongDelegate = ZlongDelegate(realChannelZlong)
  }

  override fun getDeviceId(app: Context?): String {
    // The monitor gets the module key, interface and implementation names, method name, Java
    // parameter type names and return type. It is called before the delegate, so the entry is
    // recorded even when no delegate exists.
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "getDeviceId", arrayOf("android.content.Context"), "java.lang.String")
    // A null delegate yields an empty string, which keeps the non-null String return type.
    return zlongDelegate?.getDeviceId(app) ?: ""
  }

  override fun getChannelID(): String {
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "getChannelID", emptyArray(), "java.lang.String")
    return zlongDelegate?.getChannelID() ?: ""
  }

  override fun getECID(): String {
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "getECID", emptyArray(), "java.lang.String")
    return zlongDelegate?.getECID() ?: ""
  }

  override fun gameStarted(strRole: String?,
                           strGameUid: String?,
                           roleLevel: String?,
                           serverId: String?,
                           serverName: String?,
                           roleName: String?,
                           balance: Int,
                           partyName: String?,
                           vipLevel: Int,
                           pushInfo: String?,
                           roleCreateTime: Long?) {
    // There is one entry per parameter, eleven in all. Non-null Int balance and vipLevel are
    // listed as int, while nullable Long roleCreateTime is listed as boxed java.lang.Long, as
    // Kotlin maps those types to Java.
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "gameStarted", arrayOf(
      "java.lang.String", "java.lang.String",
      "java.lang.String", "java.lang.String",
      "java.lang.String", "java.lang.String",
      "int", "java.lang.String",
      "int", "java.lang.String",
      "java.lang.Long"),
      "void")
    zlongDelegate?.gameStarted(strRole,
      strGameUid,
      roleLevel,
      serverId,
      serverName,
      roleName,
      balance,
      partyName,
      vipLevel,
      pushInfo,
      roleCreateTime)
  }

  override fun sendGameEventLog(eventID: String?, extra: String?) {
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "sendGameEventLog", arrayOf("java.lang.String", "java.lang.String"), "void")
    zlongDelegate?.sendGameEventLog(eventID, extra)
  }

  override fun showUserCenter() {
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "showUserCenter", emptyArray(), "void")
    zlongDelegate?.showUserCenter()
  }

  override fun sendExtAction(extraString: String?,
                             type: String?,
                             callback: IResultCallback<Map<String, Any>>): String {
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "sendExtAction", arrayOf("java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IResultCallback"), "java.lang.String")
    // The callback goes to the delegate as is; the returned String is the delegate's direct
    // answer, or empty without a delegate.
    return zlongDelegate?.sendExtAction(extraString, type, callback) ?: ""
  }

  override fun startQRLoginPC(customParams: String?, callback: IResultCallback<Map<String, Any>>) {
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "startQRLoginPC", arrayOf("java.lang.String", "com.bytedance.ttgame.rocketapi.account.IResultCallback"), "void")
    zlongDelegate?.startQRLoginPC(customParams, callback)
  }

  override fun getNoticeState(mode: Int, nodeName: String?, callback: IResultCallback<Map<String, Any>>) {
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "getNoticeState", arrayOf("int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IResultCallback"), "void")
    zlongDelegate?.getNoticeState(mode, nodeName, callback)
  }

  override fun rewardsPurchaseOutside(activity: Activity?, giftid: String?, customparams: String?) {
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "rewardsPurchaseOutside", arrayOf("android.app.Activity", "java.lang.String", "java.lang.String"), "void")
    zlongDelegate?.rewardsPurchaseOutside(activity, giftid, customparams)
  }

  override fun initBBS(bbsparams: String?) {
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "initBBS", arrayOf("java.lang.String"), "void")
    zlongDelegate?.initBBS(bbsparams)
  }

  override fun openBBS(screenOrientation: Int, type: String?, customparams: String?, callback: IResultCallback<Map<String, Any>>) {
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "openBBS", arrayOf("int", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IResultCallback"), "void")
    zlongDelegate?.openBBS(screenOrientation, type, customparams, callback)
  }

  override fun registerRewardsOutside(callback: IResultCallback<Map<String, Any>>?) {
    // Unlike the other callback methods, the callback here is nullable and a null is forwarded
    // unchanged.
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "registerRewardsOutside", arrayOf("com.bytedance.ttgame.rocketapi.account.IResultCallback"), "void")
    zlongDelegate?.registerRewardsOutside(callback)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {
    // Array<out String> and IntArray are recorded as java.lang.String[] and int[]; both may be
    // null and are forwarded unchanged.
    moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IZlongService", "com.bytedance.ttgame.module.account.ZlongService", "onRequestPermissionsResult", arrayOf("int", "java.lang.String[]", "int[]"), "void")
    zlongDelegate?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  companion object {
    const val TAG = "gsdk_zlong_service"
    const val TAG_INIT = "gsdk_zlong_init"
  }

}
