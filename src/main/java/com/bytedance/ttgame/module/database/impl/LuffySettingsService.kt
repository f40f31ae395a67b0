/*
 * Stores and reads the switch that says whether database data still needs migrating.
 * initDBDataNeedMigrated writes the value into the "gsdk_cache_repo" cache at most once per
 * instance, guarded by initState. getDBDataNeedMigrated reads it back, and the isMigratedSuccess
 * methods of FusionUserInfoService and UserInfoService depend on it. Both methods fall back to the
 * SDK config's db_data_need_migrated and then to true.
 */
package com.bytedance.ttgame.module.database.impl

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.database.api.ILuffySettingsService
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

internal class LuffySettingsService : ILuffySettingsService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()
    val TAG = "LuffySettingsService"
    /**
     * Flips to true on the first init call. compareAndSet lets only one caller perform the write,
     * even under concurrent calls, and later calls only log.
     */
    private var initState = AtomicBoolean(false)
    override fun initDBDataNeedMigrated(gsdkDataStorage: JSONObject?) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            ILuffySettingsService::class.java.name,
            LuffySettingsService::class.java.name,
            "initDBDataNeedMigrated",
            arrayOf("org.json.JSONObject"),
            "void"
        )
        this.apply {
            if (initState.compareAndSet(false, true)) {
                LoginLogger.d(TAG, "initDBDataNeedMigrated")
                // The value falls back from the JSON key, to the ICoreInternalService SDK config,
                // to true. For example, a null JSON with a config value of false stores false.
                val localValue =
                    ModuleManager.getService(ICoreInternalService::class.java)?.getSdkConfig()?.db_data_need_migrated
                        ?: true
                val settingsValue =
                    gsdkDataStorage?.optBoolean("db_data_need_migrated", localValue) ?: localValue
                ModuleManager.getService(ICacheService::class.java)
                    ?.putBoolean(
                        "gsdk_cache_repo", "db_data_need_migrated_local", settingsValue
                    )
            } else {
                LoginLogger.d(TAG, "has inited:${initState.get()}")
            }
        }
    }

    override fun getDBDataNeedMigrated(): Boolean {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            ILuffySettingsService::class.java.name,
            LuffySettingsService::class.java.name,
            "getDBDataNeedMigrated",
            emptyArray(),
            "boolean"
        )
        // This default comes from IMainInternalService's SDK config, not the ICoreInternalService
        // one used during init. With no cache service registered, the result is true.
        val localValue = ModuleManager.getService(IMainInternalService::class.java)?.getSdkConfig()
        return ModuleManager.getService(ICacheService::class.java)
            ?.getBoolean(
                "gsdk_cache_repo",
                "db_data_need_migrated_local",
                localValue?.db_data_need_migrated ?: true
            )
            ?: true
    }
}
