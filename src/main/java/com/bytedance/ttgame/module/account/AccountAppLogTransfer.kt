/*
 * Reports a caught SQLite exception as an analytics event. The call is first recorded with the API
 * monitor. Then a JSON payload with the thread name, stack trace, UI flag and timestamp is sent
 * through the main internal service under a fixed event name. Both services are looked up at call
 * time and may be absent.
 */
package com.bytedance.ttgame.module.account

import android.util.Log

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

import org.json.JSONObject

class AccountAppLogTransfer : IAccountAppLogTransfer {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()


    private val GODZILLA_CATCH_SQLITE_EXCEPTION = "godzilla_catch_sqlite_exception"
    override fun catchSQLiteException(threadName: String?, exception: Exception?) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            "com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer",
            "com.bytedance.ttgame.module.account.AccountAppLogTransfer",
            "catchSQLiteException",
            arrayOf("java.lang.String", "java.lang.Exception"),
            "void"
        )
        try {
            val data = JSONObject()
            data.put("thread_name", threadName)
            // The stack trace is flattened to a string so it fits in the JSON payload.
            data.put("crash_info", Log.getStackTraceString(exception))
            val gameSdkConfigService = ModuleManager.getService(IGameSdkConfigService::class.java)
            // A missing config service makes this value null, and JSONObject.put then removes the
            // ui_flag key.
            data.put("ui_flag", gameSdkConfigService?.uiFlag)
            data.put("timestamp", System.currentTimeMillis())
            val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)
            // If the main service is not registered, the event is dropped; any exception while
            // building or sending is logged as a warning instead of propagating.
            mainInternalService?.sendLog(GODZILLA_CATCH_SQLITE_EXCEPTION, data)
        }catch (error:Exception){
            LoginLogger.w("AppLogTransferService", error)
        }
    }
}
