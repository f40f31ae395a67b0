/*
 * Builds JSON payloads for upgrade-flow events and sends them through
 * IMainInternalService.sendLog. Each report fills event fields, appends the app id, package name
 * and SDK version, then sends. A JSON error is logged and the partly filled object is still sent.
 * If the service is missing, the event is dropped with no error.
 */
package gsdk.impl.upgrade.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless, so reports may be called in any order.
 */
internal object UpgradeLogReporter {
    /**
     * 上报开始升级检查日志
     */
    fun reportCheckStart(packageVersion: String?) {
        val data = JSONObject()
        // If a put throws, the remaining keys are skipped but the event below is still sent.
        try {
            data.put("package_version", packageVersion)
            appendCommonParams(data)
        } catch (e: JSONException) {
            UpgradeLogger.logJsonError(e.toString())
        }
        // The safe call drops the event when IMainInternalService is not registered.
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(
            "update_check_start", data
        )
    }

    /**
     * 上报升级检查结果
     */
    fun reportCheckFinish(checkInfo: UpgradeLogInfo) {
        val data = JSONObject()
        try {
            // With org.json, putting a null value removes the key, so null fields such as url or
            // errorMsg are simply absent from the payload.
            data.put("package_version", checkInfo.versionName)
            data.put("target_package_version", checkInfo.targetVersionName)
            data.put("url", checkInfo.url)
            data.put("is_success", checkInfo.isSuccess)
            data.put("error_msg", checkInfo.errorMsg)
            data.put("error_times", checkInfo.errorCount)
            data.put("error_code", checkInfo.errorCode)
            data.put("update_check_result", checkInfo.updateCheckResult)
            data.put("duration", checkInfo.duration)
            data.put("upgrade_type", checkInfo.updateType)

            // The section pairs minVersion with targetVersionName, for example ["0", ""] when
            // neither was set.
            val list = arrayListOf(checkInfo.minVersion, checkInfo.targetVersionName)
            val upgradeSection = JSONArray(list);
            data.put("upgrade_section", upgradeSection)

            appendCommonParams(data)
        } catch (e: JSONException) {
            UpgradeLogger.logJsonError(e.toString())
        }

        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(
            "update_check_finish", data
        )
    }

    /**
     * Sends the same "update_check_finish" event as reportCheckFinish, adding force_update_type
     * and using maxVersion for the upper bound.
     */
    fun reportCheckFinishExt(checkInfo: UpgradeLogInfoExt) {
        val data = JSONObject()
        try {
            data.put("package_version", checkInfo.versionName)
            data.put("target_package_version", checkInfo.targetVersionName)
            data.put("url", checkInfo.url)
            data.put("is_success", checkInfo.isSuccess)
            data.put("error_msg", checkInfo.errorMsg)
            data.put("error_times", checkInfo.errorCount)
            data.put("error_code", checkInfo.errorCode)
            data.put("update_check_result", checkInfo.updateCheckResult)
            data.put("duration", checkInfo.duration)
            data.put("upgrade_type", checkInfo.updateType)
            data.put("force_update_type", checkInfo.forceUpdateType)

            val list = arrayListOf(checkInfo.minVersion, checkInfo.maxVersion)
            val upgradeSection = JSONArray(list);
            data.put("upgrade_section", upgradeSection)

            appendCommonParams(data)
        } catch (e: JSONException) {
            UpgradeLogger.logJsonError(e.toString())
        }

        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(
            "update_check_finish", data
        )
    }

    /**
     * 弹窗选择升级, is_continue为2代表点继续,为1代表点取消
     */
    fun reportUpdateQuit(isContinue: Boolean) {
        val data = JSONObject()
        try {
            data.put("is_continue", if (isContinue) "2" else "1")
            appendCommonParams(data)
        } catch (e: JSONException) {
            UpgradeLogger.logJsonError(e.toString())
        }

        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(
            "update_quit", data
        )
    }

    /**
     * 跳转Google
     */
    fun reportJumpToGoogleRequest() {
        // No try is needed here because appendCommonParams catches its own exceptions.
        val data = JSONObject()
        appendCommonParams(data)

        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(
            "update_jump_to_google_request", data
        )
    }

    /**
     * 上报类型判断结果
     */
    fun reportJudgeTypeResult(isApk: Boolean) {
        val data = JSONObject()
        try {
            // The result is sent as the string "apk" or "h5", not a boolean.
            data.put("result", if (isApk) "apk" else "h5")
            appendCommonParams(data)
        } catch (e: JSONException) {
            UpgradeLogger.logJsonError(e.toString())
        }

        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(
            "update_judge_type_result", data
        )
    }

    /**
     * 跳转浏览器
     */
    fun reportJumpToBrowserRequest() {
        val data = JSONObject()
        appendCommonParams(data)

        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(
            "update_jump_to_browser_request", data
        )
    }

    /**
     * 附加公共参数
     */
    private fun appendCommonParams(data: JSONObject) {
        // Any exception, including the one the !! throws when the service is missing, is
        // swallowed. Keys already put stay in the payload, so app_id may be present without
        // gsdk_version.
        try {
            val sdkConfig = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig
            // A null sdkConfig skips app_id and package_name, but gsdk_version is still attempted.
            sdkConfig?.let {
                data.put("app_id", sdkConfig.appId)
                data.put("package_name", sdkConfig.packageName)
            }
            // If the config service or its version is null, the key is removed rather than set.
            data.put(
                "gsdk_version",
                ModuleManager.getService(IGameSdkConfigService::class.java)?.getSdkVersion()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
