/*
 * Sends the two switch-login events through the main module's sendLog, first reporting each call
 * to a ModuleApiMonitor. send adds the login id from the SDK config to the event's JSON. With no
 * main service registered, ?. skips sendLog and nothing is sent.
 */
package com.bytedance.ttgame.sdk.module.account

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import org.json.JSONObject

/** The switch-login events: the switch started, and whether its login check passed. */
class AppLogTransferService : IAppLogTransfer {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    private fun send(event: String, params: JSONObject) {
        // A null loginId, or no config service, makes put remove the key, so the event goes out
        // without login_id.
        params.put("login_id", ModuleManager.getService(IGameSdkConfigService::class.java)?.loginId)
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }

    override fun sendSwitchLoginBegin() {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", IAppLogTransfer::class.java.name,
            AppLogTransferService::class.java.name, "sendSwitchLoginBegin", arrayOf(), "void")
        send("switch_login_begin", JSONObject())
    }

    override fun sendSwitchLoginCheckResult(passed: Boolean) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", IAppLogTransfer::class.java.name,
            AppLogTransferService::class.java.name, "sendSwitchLoginCheckResult", arrayOf("boolean"), "void")
        // The check result is sent as 1 or 0, not as a JSON boolean; passed=false gives result 0.
        send("switch_login_check_result", JSONObject().put("result", if (passed) 1 else 0))
    }
}
