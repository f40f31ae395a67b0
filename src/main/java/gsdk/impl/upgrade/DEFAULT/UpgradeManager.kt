/*
 * Two check paths lead to one offer: checkForceUpdate adapts a ForceUpdateCallback onto callback's
 * methods, while checkUpgrade passes this manager to UpgradeLogCallback. An update reaches offer,
 * which shows the game's dialog or UpgradeDialog; confirm opens the store link, falling back to
 * backupUrl. cancel clears callback so later outcomes are dropped.
 */
package gsdk.impl.upgrade.DEFAULT

import android.app.Activity
import android.os.SystemClock
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.upgrade.R
import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse

/**
 * One upgrade check with the app's version and what follows it: the update offered in the SDK's
 * dialog or the game's (customDialog), its store link opened on confirm. A forced update's dialog
 * can't be dismissed. The game hears latest / cancel / error through upgradeCallBack.
 */
class UpgradeManager(
    private val activity: Activity,
    private val force: Boolean,
    private val customDialog: ICustomDialogUI?,
    private val upgradeCallBack: IUpgradeCallBack?
) {
    /**
     * Set only when the SDK's own dialog is shown; with customDialog it stays null, so the dismiss
     * calls in cancel and confirm leave the game's dialog alone.
     */
    private var dialog: UpgradeDialog? = null

    /** Hears the check's outcome; cleared by cancel, so a later answer is dropped. */
    var callback: UpgradeCallback? = object : UpgradeCallback {
        // The version name falls back to empty when versionInfo or its name is missing.
        override fun onSuccess(upgradeResult: UpgradeInfoResponse.UpgradeResult) = offer(
            activity.getString(R.string.gsdk_upgrade_new_version, upgradeResult.versionInfo?.versionName ?: ""),
            upgradeResult.url, upgradeResult.backupUrl)

        override fun onLatest() {
            upgradeCallBack?.onLatest()
        }

        override fun onError(code: Int, msg: String, errorCount: Int) {
            upgradeCallBack?.onError(code, msg)
        }
    }

    /**
     * Read once when the manager is built; a missing main internal service makes the constructor
     * throw.
     */
    private val config = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig
    private val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
    /**
     * A null versionName becomes an empty string in every check and log below.
     */
    private val versionName = packageInfo.versionName ?: ""

    /** Checks gsdk/forceupdate/valid. */
    fun checkForceUpdate() {
        // The force check logs and sends config.channel, whereas checkUpgrade logs
        // config.payChannel.
        UpgradeLogger.logCheckStart(config.channel, config.appId, versionName)
        UpgradeChecker.getInstance().checkForceUpdate(config.channel, versionName, config.appId, object : ForceUpdateCallback {
            override fun onNoUpdate() {
                UpgradeLogger.logNotNeedUpgrade()
                callback?.onLatest()
            }

            override fun onUpdate(data: UpgradeCheckResponse.Data) {
                UpgradeLogger.logNeedUpgrade(data)
                // Checking callback here matters because offer does not: after cancel no dialog
                // appears. This path has no backup link, so confirm's fallback receives null.
                if (callback != null) offer(data.text, data.url, null)
            }

            override fun onError(code: Int, msg: String?) {
                UpgradeLogger.logCheckFailed(code, msg ?: "")
                // Count 0 is the final-error form UpgradeCallback uses.
                callback?.onError(code, msg ?: "", 0)
            }

            // Retries are only logged; the game hears nothing until another outcome arrives.
            override fun onRetry(code: Int, msg: String?, retryCount: Int) = UpgradeLogger.logCheckFailed(code, msg ?: "")
        })
    }

    /** Checks gsdk/update_platform/valid; UpgradeLogCallback reports the outcome and hands it to callback. */
    fun checkUpgrade() {
        UpgradeLogger.logCheckStart(config.payChannel, config.appId, versionName)
        UpgradeLogReporter.reportCheckStart(versionName)
        val info = UpgradeLogInfoExt().also { it.versionName = versionName }
        // The int versionCode, deprecated since API 28, fills both version-code arguments, just as
        // versionName and the package name fill their pairs.
        @Suppress("DEPRECATION") val code = packageInfo.versionCode
        UpgradeChecker.getInstance().checkUpgrade(activity, config.appName ?: "", config.appId, code, code,
            versionName, versionName, activity.packageName, activity.packageName,
            UpgradeLogCallback(info, SystemClock.uptimeMillis(), this))
    }

    fun cancel() {
        // Clearing callback first turns any outcome still arriving into a no-op.
        callback = null
        dialog?.dismiss()
    }

    private fun offer(message: String, url: String?, backupUrl: String?) {
        val confirm = Runnable { confirm(url, backupUrl) }
        // A forced update gets a null cancel action, which UpgradeDialog treats as not dismissable
        // and the custom dialog receives together with force true.
        val cancel = if (force) null else Runnable {
            UpgradeLogger.logClickCancel()
            UpgradeLogReporter.reportUpdateQuit(false)
            dialog?.dismiss()
            upgradeCallBack?.onCancel()
        }
        if (customDialog != null) {
            customDialog.showUpgradeDialog(activity, message, force, confirm, cancel)
        } else {
            // Kept so cancel and confirm can dismiss it later.
            dialog = UpgradeDialog(activity, message, confirm, cancel).also { it.show() }
        }
    }

    /** Opens the store link, else backupUrl in the browser; a forced dialog stays. */
    private fun confirm(url: String?, backupUrl: String?) {
        UpgradeLogger.logClickConfirm()
        UpgradeLogReporter.reportUpdateQuit(true)
        UpgradeLogReporter.reportJumpToGoogleRequest()
        // When the store link fails to open, backupUrl goes through the same helper and that
        // result is logged as the browser jump.
        if (UpgradeStoreHelper.openStoreLink(activity, url)) {
            UpgradeLogger.jumpToGooglePlay(true)
        } else {
            UpgradeLogger.jumpToGooglePlay(false, url)
            UpgradeLogReporter.reportJumpToBrowserRequest()
            UpgradeLogger.jumpToBrowser(UpgradeStoreHelper.openStoreLink(activity, backupUrl), backupUrl)
        }
        // A forced dialog stays up after confirm, so it is still showing when the user comes back.
        if (!force) dialog?.dismiss()
    }
}
