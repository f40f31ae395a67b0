/*
 * Runs update checks through one UpgradeManager at a time. Every public method first reports its
 * call to the API monitor. The four check methods then build a manager through start, passing
 * their force flag and the dialog and callback set so far, and call checkUpgrade or
 * checkForceUpdate on it. Starting a check cancels the manager before it, and cancelUpgrade
 * cancels the current one and forgets it.
 */
package com.bytedance.ttgame.module.upgrade

import android.app.Activity
import android.content.pm.PackageManager
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService
import gsdk.impl.upgrade.DEFAULT.UpgradeManager

/**
 * try* offer an update the player may decline, start* force it; the V2 forms ask the update
 * platform, the others the force-update check. A new check or cancelUpgrade drops the one before.
 */
class UpgradeService : IUpgradeService {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * The dialog and callback are read only when start builds a manager, so setting them after a
     * check has begun changes the next check, not the running one.
     */
    private var customDialog: ICustomDialogUI? = null
    private var upgradeCallBack: IUpgradeCallBack? = null
    private var manager: UpgradeManager? = null

    override fun tryForceUpgrade(activity: Activity) {
        enter("tryForceUpgrade", "android.app.Activity", "void")
        start(activity, false).checkForceUpdate()
    }

    override fun tryForceUpgradeV2(activity: Activity) {
        enter("tryForceUpgradeV2", "android.app.Activity", "void")
        start(activity, false).checkUpgrade()
    }

    override fun startForceUpgrade(activity: Activity) {
        enter("startForceUpgrade", "android.app.Activity", "void")
        start(activity, true).checkForceUpdate()
    }

    override fun startForceUpgradeV2(activity: Activity) {
        enter("startForceUpgradeV2", "android.app.Activity", "void")
        start(activity, true).checkUpgrade()
    }

    override fun cancelUpgrade() {
        enter("cancelUpgrade", null, "void")
        // With no check held this does nothing, and clearing the field makes a second cancel a
        // no-op as well.
        manager?.cancel()
        manager = null
    }

    override fun setCustomDialog(iCustomDialogUI: ICustomDialogUI?) {
        enter("setCustomDialog", "com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI", "void")
        customDialog = iCustomDialogUI
    }

    override fun setUpgradeCallBack(iUpgradeCallBack: IUpgradeCallBack?) {
        enter("setUpgradeCallBack", "com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack", "void")
        upgradeCallBack = iUpgradeCallBack
    }

    /** True when the Hykb app store, which then updates the game itself, is installed. */
    override fun isHykbUpdateInstalled(activity: Activity): Boolean {
        enter("isHykbUpdateInstalled", "android.app.Activity", "boolean")
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, so
            // reaching the next line means it is present.
            activity.packageManager.getPackageInfo(HYKB_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun start(activity: Activity, force: Boolean): UpgradeManager {
        // The previous manager is cancelled first, so only the newest check stays held; the new
        // manager is then kept for cancelUpgrade.
        manager?.cancel()
        return UpgradeManager(activity, force, customDialog, upgradeCallBack).also { manager = it }
    }

    private fun enter(method: String, param: String?, ret: String) {
        // listOfNotNull drops a null param, so cancelUpgrade reports an empty parameter-type array
        // rather than one holding null.
        moduleApiMonitor.onApiEnter("upgrade:impl:DEFAULT", "com.bytedance.ttgame.module.upgrade.api.IUpgradeService",
            "com.bytedance.ttgame.module.upgrade.UpgradeService", method, listOfNotNull(param).toTypedArray(), ret)
    }

    private companion object {
        const val HYKB_PACKAGE = "com.xmcy.hykb"
    }
}
