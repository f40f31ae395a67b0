/*
 * Manages storage settings for user info records: whether the local database is skipped, whether
 * migration is done, and which DAO proxy serves Luffy or database storage. initDataStorageSettings
 * stores the no-DB and write-only-Luffy flags in the "gsdk_cache_repo" cache. Before overwriting
 * them, it compares the old flags with the new settings to detect a switch from Luffy-only writes
 * back to the database. isNoDB reads the stored no-DB flag, with getMigrateDefaultValue as the
 * flavor- and channel-based fallback. Each public method reports its entry to moduleApiMonitor
 * first.
 */
package com.bytedance.ttgame.module.database.impl

import android.content.Context
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.database.DbInvocationHandler
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.ILuffySettingsService
import com.bytedance.ttgame.module.database.api.IUserInfoService
import com.bytedance.ttgame.module.database.api.UserInfoDao
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import gsdk.impl.account.DEFAULT.UserInfoDaoLuffyImpl
import java.lang.reflect.Proxy
import org.json.JSONObject

internal class UserInfoService() : IUserInfoService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()
    override fun isNoDB(): Boolean {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IUserInfoService::class.java.name,
            UserInfoService::class.java.name,
            "isNoDB",
            emptyArray(),
            "boolean"
        )
        // Returns the stored user-info no-DB flag, or the migrate default when unset, or true when
        // no cache service is registered. The default is computed on every call.
        return ModuleManager.getService(ICacheService::class.java)
        ?.getBoolean("gsdk_cache_repo", "gsdk_user_info_no_db_local",getMigrateDefaultValue()) ?: true
    }

    override fun isMigratedSuccess(): Boolean {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IUserInfoService::class.java.name,
            UserInfoService::class.java.name,
            "isMigratedSuccess",
            emptyArray(),
            "boolean"
        )
        // A missing settings service counts as migration needed, so success then depends on the
        // cached flag.
        val dbDataNeedMigrated = ModuleManager.getService(ILuffySettingsService::class.java)?.getDBDataNeedMigrated()?:true
        LoginLogger.d("UserInfoService", "dbDataNeedMigrated value:" + dbDataNeedMigrated)
        // When migration is not needed, it counts as successful. Otherwise the cached user-info
        // success flag decides, giving false when unset or when the cache service is absent.
        return if (!dbDataNeedMigrated) {
            true
        } else {
            ModuleManager.getService(ICacheService::class.java)
                ?.getBoolean("gsdk_cache_repo", "gsdk_user_info_migrate_success",false)
                ?: false
        }
    }

    override fun initDataStorageSettings(context: Context, gsdkDataStorage: JSONObject?) {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IUserInfoService::class.java.name,
            UserInfoService::class.java.name,
            "initDataStorageSettings",
            arrayOf("android.content.Context","org.json.JSONObject"),
            "void"
        )

        // A null JSON stores false, while a JSON object lacking the key falls back to the migrate
        // default.
        val settingsValue = gsdkDataStorage?.optBoolean(
            "gsdk_user_info_no_db",
            getMigrateDefaultValue()
        ) ?: false
        // These previous values must be read before the puts below replace them. Both default to
        // false, so a first run with nothing stored never takes the switch-back branch.
        val lastValue = ModuleManager.getService(ICacheService::class.java)?.getBoolean("gsdk_cache_repo", "gsdk_user_info_no_db_local",false) ?: false
        val lastWriteType = ModuleManager.getService(ICacheService::class.java)?.getBoolean("gsdk_cache_repo", "gsdk_user_info_write_only_luffy_local",false) ?: false
        LoginLogger.d("gsdk_user_info", "settingsValue:$settingsValue, lastValue:$lastValue, lastWriteType:$lastWriteType")
        //luffy only to db
        if (!settingsValue && lastValue && lastWriteType) {
            // Example: a stored no-DB of true and a stored write-only-Luffy of true, followed by
            // new settings with no-DB false, enters here. If the new no-DB is true, or either
            // stored flag is false, the branch is skipped.
            LoginLogger.d("gsdk_user_info", "from luffy wirte only to db")
            // Auto login is switched off in shared preferences, and gsdk_only_luffy_db is set to
            // true. Nothing in this class resets that flag.
            SpUtil.setSharedPreferences("is_auto_login", false, context)
            ModuleManager.getService(ICacheService::class.java)?.putBoolean(
                "gsdk_cache_repo",
                "gsdk_only_luffy_db",
                true
            )
        }

        (ModuleManager.getService(ICacheService::class.java) as ICacheService).putBoolean(
            "gsdk_cache_repo",
            "gsdk_user_info_no_db_local",
            settingsValue
        )

        // Defaults to false whether the key or the JSON is missing, unlike the fusion user
        // setting, which defaults to true.
        val writeOnlyLuffy =
            gsdkDataStorage?.optBoolean(
                "gsdk_user_info_write_only_luffy",false
            ) ?: false
        (ModuleManager.getService(ICacheService::class.java) as ICacheService).putBoolean(
            "gsdk_cache_repo",
            "gsdk_user_info_write_only_luffy_local",
            writeOnlyLuffy
        )
        // getMigrateDefaultValue is evaluated again here just for logging, so the monitor records
        // another entry.
        LoginLogger.d(
            "gsdk_user_info",
            "settingsValue:" + settingsValue + ",default:" + getMigrateDefaultValue() + ",writeOnlyLuffy settingsValue:"+writeOnlyLuffy
        )
    }

    override fun getLuffyDaoImpl(): UserInfoDao {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IUserInfoService::class.java.name,
            UserInfoService::class.java.name,
            "getLuffyDaoImpl",
            emptyArray(),
            "com.bytedance.ttgame.module.database.api.UserInfoDao"
        )
        // A new implementation and proxy are built per call. The proxy carries only the interfaces
        // declared directly on UserInfoDaoLuffyImpl, so the cast needs that class to list
        // UserInfoDao itself.
        val implClass = UserInfoDaoLuffyImpl()
        // Calls on the returned DAO are routed through DbInvocationHandler
        return Proxy.newProxyInstance(
            UserInfoDao::class.java.classLoader,
            implClass.javaClass.interfaces,
            DbInvocationHandler(implClass)
        ) as UserInfoDao
    }

    override fun getDBDaoImpl(): UserInfoDao {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IUserInfoService::class.java.name,
            UserInfoService::class.java.name,
            "getDBDaoImpl",
            emptyArray(),
            "com.bytedance.ttgame.module.database.api.UserInfoDao"
        )
        val sdkDatabase = ModuleManager.getService(IDatabaseService::class.java)?.getSdkDatabase()
        val dao = sdkDatabase?.loadUserInfoDao()
        // Requires a registered IDatabaseService whose database returns a user info DAO; otherwise
        // dao!! throws NullPointerException.
        return Proxy.newProxyInstance(
            UserInfoDao::class.java.classLoader,
            dao!!.javaClass.interfaces,
            DbInvocationHandler(dao)
        ) as UserInfoDao
    }

    override fun getMigrateDefaultValue(): Boolean {
        moduleApiMonitor.onApiEnter(
            "account:impl:DEFAULT",
            IUserInfoService::class.java.name,
            UserInfoService::class.java.name,
            "getMigrateDefaultValue",
            emptyArray(),
            "boolean"
        )
        if (isCnFlavor()) {
            val coreService = ModuleManager.getService(ICoreInternalService::class.java)
            val channelConfig = coreService?.getChannelConfig()
            // In the CN flavor, the channel config value is parsed with String.toBoolean, so
            // "True" gives true and "1" gives false. A missing config or key gives true.
            return if (channelConfig != null && channelConfig.containsKey("gsdk_user_info_no_db_default")) {
                channelConfig.get("gsdk_user_info_no_db_default").toString().toBoolean()
            } else {
                true
            }
        } else {
            // Other flavors take the static account auth config value.
            return AccountConstants.AuthConfig.gsdkUserInfoNoDBDefault
        }
    }
}
