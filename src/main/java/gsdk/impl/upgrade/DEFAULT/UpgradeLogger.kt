/*
 * Sends events of the upgrade check and prompt to one module logger, each as a tag and a message.
 * Outcomes of a check share the check_result tag; jump outcomes go to info on success and to warn
 * with the caller's message on failure.
 */
package gsdk.impl.upgrade.DEFAULT

import android.text.TextUtils
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse

object UpgradeLogger {
    /**
     * Resolved once, on first use of the object; the !! throws if the monitor log service is not
     * registered.
     */
    private val logger: IModuleLogger = ModuleManager.getService(ISdkMonitorLogService::class.java)!!.newModuleLogger("gsdk_upgrade_service")

    fun logCheckStart(channel: String?, aid: String?, version: String?) {
        val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)!!
        val config = mainInternalService.getSdkConfig()
        // Stays empty when there is no config or its update channel is empty, so the message then
        // ends with "update_channel = ".
        var updateChannel = ""
        if (config != null && !TextUtils.isEmpty(config.updateChannel)) {
            updateChannel = config.updateChannel
        }
        logger.i("check_start", "channel = ${channel}, aid = ${aid}, version = $version, update_channel = ${updateChannel}")
    }

    fun logNeedUpgrade(checkInfo: UpgradeCheckResponse.Data) {
        logger.i("check_result", "need upgrade, checkResult = $checkInfo")
    }

    /**
     * Same tag and text as the overload above, for the other response type; the message uses the
     * object's toString.
     */
    fun logNeedUpgrade(checkInfo: UpgradeInfoResponse.UpgradeResult) {
        logger.i("check_result", "need upgrade, checkResult = $checkInfo")
    }

    fun logNotNeedUpgrade() {
        logger.i("check_result", "not need upgrade")
    }

    fun logCheckFailed(errorCode: Int, errorMsg: String) {
        logger.i("check_result", "check failed, errorCode = $errorCode, errorMsg = $errorMsg")
    }

    fun logClickConfirm() {
        logger.i("click_confirm", "selected upgrade")
    }

    fun logClickCancel() {
        logger.i("click_cancel", "select not upgrade")
    }

    fun jumpToBrowser(success: Boolean, errorMsg: String? = "") {
        if (success) {
            logger.i("jump2Browser", "跳转到浏览器")
        } else {
            // A null errorMsg is passed on as is; the empty default applies only when the argument
            // is left out.
            logger.w("jump2Browser", errorMsg)
        }
    }

    fun jumpToGooglePlay(success: Boolean, errorMsg: String? = "") {
        if (success) {
            logger.i("jump2Browser", "跳转到Google play")
        } else {
            logger.w("jump2Browser", errorMsg)
        }
    }

    fun logJsonError(errorMsg: String) {
        logger.w("data_log_json_error", errorMsg)
    }
}
