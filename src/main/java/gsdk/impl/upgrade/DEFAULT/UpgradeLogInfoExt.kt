/*
 * Record of one upgrade check, filled by UpgradeLogCallback and serialized by
 * reportCheckFinishExt. Unlike UpgradeLogInfo, it carries maxVersion and forceUpdateType, and its
 * upgrade_section uses minVersion with maxVersion rather than the target version.
 */
package gsdk.impl.upgrade.DEFAULT

internal class UpgradeLogInfoExt {
    var versionName: String? = null
    var url: String? = null
    /**
     * UpgradeLogCallback sets 1 on success or latest and 0 on error; -1 means no outcome yet.
     */
    var isSuccess: Int? = -1
    var errorCode: Int? = 0
    var errorMsg: String? = null
    var errorCount: Int? = 0
    /**
     * UpgradeLogCallback sets 1 only when an upgrade result arrives; latest and error both set 0.
     */
    var updateCheckResult: Int? = -1
    var duration: Int? = 0

    var targetVersionName: String? = ""

    /**
     * minVersion and maxVersion become the two-element upgrade_section array.
     */
    var minVersion: String? = "0"
    var maxVersion: String? = ""

    var updateType: Int? = -1
    var forceUpdateType: Int? = -1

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
                + ", targetVersionName=" + targetVersionName
                + ", minVersion=" + minVersion
                + ", maxVersion=" + maxVersion
                + ", updateType=" + updateType
                + ", forceUpdateType=" + forceUpdateType
                + '}')
    }
}
