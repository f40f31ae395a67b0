/*
 * Decides whether fusion user records skip the local database and whether their migration counts
 * as done, and returns DAO proxies for either storage path. initDataStorageSettings writes the
 * no-DB and write-only-Luffy flags into the "gsdk_cache_repo" cache, and isNoDB later reads the
 * no-DB flag back. getMigrateDefaultValue supplies the fallback for both that write and that read,
 * so the build flavor and channel config decide behaviour until settings are stored. Every public
 * method first reports its entry to moduleApiMonitor.
 */
package com.bytedance.ttgame.module.database.impl

import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.database.DbInvocationHandler
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService
import com.bytedance.ttgame.module.database.api.ILuffySettingsService
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import gsdk.impl.account.DEFAULT.FusionUserInfoDaoLuffyImpl
import java.lang.reflect.Proxy
import org.json.JSONObject

internal class FusionUserInfoService() : IFusionUserInfoService {
    /**
     * One monitor per service instance. Each method passes it the module tag, interface name, this
     * class name, method name, parameter type names and return type before doing any work.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()
    override fun isNoDB(): Boolean {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IFusionUserInfoService::class.java.name,
            FusionUserInfoService::class.java.name,
            "isNoDB",
            emptyArray(),
            "boolean"
        )
        // Returns the stored no-DB flag. If nothing is stored yet, the migrate default is used,
        // and if no cache service is registered the answer is true. getMigrateDefaultValue runs on
        // every call, even when a stored value exists, because it is evaluated as an argument.
        return ModuleManager.getService(ICacheService::class.java)
            ?.getBoolean(
                "gsdk_cache_repo",
                "gsdk_fusion_user_no_db_local",
                getMigrateDefaultValue()
            )
            ?: true
    }

    override fun isMigratedSuccess(): Boolean {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IFusionUserInfoService::class.java.name,
            FusionUserInfoService::class.java.name,
            "isMigratedSuccess",
            emptyArray(),
            "boolean"
        )
        // A missing settings service counts as migration needed.
        val dbDataNeedMigrated =
            ModuleManager.getService(ILuffySettingsService::class.java)?.getDBDataNeedMigrated() ?: true
        LoginLogger.d(
            "FusionUserInfoService", "dbDataNeedMigrated value:" + dbDataNeedMigrated
        )
        // When migration is not needed, it is treated as already successful. Otherwise the cached
        // success flag decides, and the result is false if the flag is unset or the cache service
        // is absent.
        return if (!dbDataNeedMigrated) {
            true
        } else {
            ModuleManager.getService(ICacheService::class.java)
                ?.getBoolean(
                    "gsdk_cache_repo", "gsdk_fusion_user_migrate_success", false
                )
                ?: false
        }
    }

    override fun initDataStorageSettings(gsdkDataStorage: JSONObject?) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IFusionUserInfoService::class.java.name,
            FusionUserInfoService::class.java.name,
            "initDataStorageSettings",
            arrayOf("org.json.JSONObject"),
            "void"
        )
        // A JSON object without the key yields the migrate default, but a null JSON stores false.
        // So null and an empty object give different results whenever the default is true.
        val settingsValue = gsdkDataStorage?.optBoolean(
            "gsdk_fusion_user_no_db",
            getMigrateDefaultValue()
        ) ?: false
        (ModuleManager.getService(ICacheService::class.java) as ICacheService).putBoolean(
            "gsdk_cache_repo",
            "gsdk_fusion_user_no_db_local",
            settingsValue
        )

        // Unlike the no-DB flag, write-only-Luffy defaults to true both when the key is missing
        // and when the JSON is null.
        val writeOnlyLuffy =
            gsdkDataStorage?.optBoolean(
                "gsdk_fusion_user_write_only_luffy",true
            ) ?: true
        (ModuleManager.getService(ICacheService::class.java) as ICacheService).putBoolean(
            "gsdk_cache_repo",
            "gsdk_fusion_user_write_only_luffy_local",
            writeOnlyLuffy
        )
        LoginLogger.d(
            "gsdk_fusion_user",
            "settingsValue:" + settingsValue + ",default: " + getMigrateDefaultValue() + ",writeOnlyLuffy settingsValue :"+writeOnlyLuffy
        )
    }

    override fun getLuffyDaoImpl(): FusionUserInfoDao {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IFusionUserInfoService::class.java.name,
            FusionUserInfoService::class.java.name,
            "getLuffyDaoImpl",
            emptyArray(),
            "com.bytedance.ttgame.module.database.api.FusionUserInfoDao"
        )
        // A fresh implementation and proxy are built on each call, with nothing cached. The proxy
        // implements only the interfaces declared directly on the implementation's class, so the
        // cast holds only if that class itself lists FusionUserInfoDao.
        val implClass = FusionUserInfoDaoLuffyImpl()
        // Calls on the returned DAO are routed through DbInvocationHandler
        return Proxy.newProxyInstance(
            FusionUserInfoDao::class.java.classLoader,
            implClass.javaClass.interfaces,
            DbInvocationHandler(implClass)
        ) as FusionUserInfoDao
    }

    override fun getDBDaoImpl(): FusionUserInfoDao {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IFusionUserInfoService::class.java.name,
            FusionUserInfoService::class.java.name,
            "getDBDaoImpl",
            emptyArray(),
            "com.bytedance.ttgame.module.database.api.FusionUserInfoDao"
        )
        val sdkDatabase = ModuleManager.getService(IDatabaseService::class.java)?.getSdkDatabase()
        val dao = sdkDatabase?.loadFusionUserInfoDao()
        // Requires a registered IDatabaseService whose database returns a DAO; otherwise dao!!
        // throws NullPointerException. As with the Luffy proxy, only interfaces declared directly
        // on the DAO's class are proxied.
        return Proxy.newProxyInstance(
            FusionUserInfoDao::class.java.classLoader,
            dao!!.javaClass.interfaces,
            DbInvocationHandler(dao)
        ) as FusionUserInfoDao
    }

    override fun getMigrateDefaultValue(): Boolean {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IFusionUserInfoService::class.java.name,
            FusionUserInfoService::class.java.name,
            "getMigrateDefaultValue",
            emptyArray(),
            "boolean"
        )
        // In the CN flavor, a channel config value of "TRUE" gives true, while "1" or "yes" gives
        // false, because String.toBoolean accepts only "true" in any case. A null value becomes
        // the string "null" and so gives false. Without the config or the key, the default is
        // true.
        if (isCnFlavor()) {
            val coreService = ModuleManager.getService(ICoreInternalService::class.java)
            val channelConfig = coreService?.getChannelConfig()
            return if (channelConfig != null && channelConfig.containsKey("gsdk_fusion_user_no_db_default")) {
                channelConfig.get("gsdk_fusion_user_no_db_default").toString().toBoolean()
            } else {
                true
            }
        } else {
            // Outside the CN flavor, the value comes from the static account auth config with no
            // channel lookup.
            return AccountConstants.AuthConfig.gsdkFusionUserNoDBDefault
        }
    }
}
