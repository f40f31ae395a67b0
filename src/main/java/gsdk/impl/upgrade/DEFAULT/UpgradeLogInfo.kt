/*
 * Mutable record of one upgrade check, serialized by reportCheckFinish. A value of -1 means
 * isSuccess, updateCheckResult or updateType was never set. minVersion and targetVersionName are
 * the two ends sent as upgrade_section.
 */
package gsdk.impl.upgrade.DEFAULT

internal class UpgradeLogInfo {
    var versionName: String? = null
    var url: String? = null
    var isSuccess: Int? = -1
    var errorCode: Int? = 0
    var errorMsg: String? = null
    var errorCount: Int? = 0
    var updateCheckResult: Int? = -1
    var duration: Int? = 0
    var updateType: Int? = -1

    /**
     * The default "0" is sent as the lower bound when no minimum is set.
     */
    var minVersion: String? = "0"

    var targetVersionName: String? = ""

    override fun toString(): String {
        return ("UpgradeLogInfo{"
                + "versionName='" + versionName + '\''
                + ", url='" + url + '\''
                + ", isSuccess=" + isSuccess
                + ", errorCode=" + errorCode
                + ", errorMsg='" + errorMsg + '\''
                + ", errorCount=" + errorCount
                + ", updateCheckResult=" + updateCheckResult
                + ", duration=" + duration
                + ", updateType=" + updateType
                + ", minVersion='" + minVersion + '\''
                + ", maxVersion='" + targetVersionName + '\''
                + '}')
    }
}
