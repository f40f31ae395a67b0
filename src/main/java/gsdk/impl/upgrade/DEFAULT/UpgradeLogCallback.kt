/*
 * Wraps one upgrade check. Each outcome fills the shared info object and reports it through
 * reportCheckFinishExt, then forwards to manager.callback when that is non-null. duration is
 * SystemClock.uptimeMillis minus startTime, so startTime must come from the same clock.
 */
package gsdk.impl.upgrade.DEFAULT

import android.os.SystemClock

internal class UpgradeLogCallback(
    private val info: UpgradeLogInfoExt,
    private val startTime: Long,
    private val manager: UpgradeManager
) : UpgradeCallback {
    override fun onSuccess(upgradeResult: UpgradeInfoResponse.UpgradeResult) {
        UpgradeLogger.logNeedUpgrade(upgradeResult)
        info.url = upgradeResult.url
        info.isSuccess = 1
        info.updateCheckResult = 1
        // toInt truncates the Long difference, for example 1234 ms stays 1234.
        info.duration = (SystemClock.uptimeMillis() - startTime).toInt()
        info.targetVersionName = upgradeResult.versionInfo.versionName
        info.minVersion = upgradeResult.minVersion
        info.maxVersion = upgradeResult.maxVersion
        info.updateType = upgradeResult.updateType
        info.forceUpdateType = upgradeResult.forceUpdateType
        UpgradeLogReporter.reportCheckFinishExt(info)
        manager.callback?.onSuccess(upgradeResult)
    }

    override fun onLatest() {
        UpgradeLogger.logNotNeedUpgrade()
        info.isSuccess = 1
        info.duration = (SystemClock.uptimeMillis() - startTime).toInt()
        // url, version range and update types keep whatever they held before, since only success
        // fills them.
        info.updateCheckResult = 0
        UpgradeLogReporter.reportCheckFinishExt(info)
        manager.callback?.onLatest()
    }

    override fun onError(code: Int, msg: String, errorCount: Int) {
        UpgradeLogger.logCheckFailed(code, msg)
        info.isSuccess = 0
        info.duration = (SystemClock.uptimeMillis() - startTime).toInt()
        info.errorCode = code
        info.errorMsg = msg
        info.errorCount = errorCount
        info.updateCheckResult = 0
        UpgradeLogReporter.reportCheckFinishExt(info)
        // Errors with errorCount 1 to 5 are logged and reported but not forwarded; for example 3
        // stops here, while 0 or 6 reach manager.callback.
        if (errorCount in 1..5) return
        manager.callback?.onError(code, msg, errorCount)
    }
}
