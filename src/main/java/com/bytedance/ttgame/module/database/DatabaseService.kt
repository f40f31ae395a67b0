/*
 * Supplies the SDK's DAOs for cloud request records, user info and fusion user info, choosing for
 * each DAO between a "luffy" implementation from the owning module's service and a database-backed
 * one from SdkDbManager. Each getter first reports the call to moduleApiMonitor, then builds its
 * DAO on first use and caches it in a field, so the choice made then is kept for later calls.
 * Database-backed user and fusion DAOs are wrapped in a dynamic proxy around DbInvocationHandler.
 * Taking the database branch stores a false migrate-success flag in the cache service, and every
 * getter call sends a "data_dao" log naming the chosen type.
 */
package com.bytedance.ttgame.module.database

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService
import com.bytedance.ttgame.module.database.api.IUserInfoService
import com.bytedance.ttgame.module.database.api.RequestCloudDao
import com.bytedance.ttgame.module.database.api.SdkDatabase
import com.bytedance.ttgame.module.database.api.UserInfoDao
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class DatabaseService : IDatabaseService{

    /**
     * Filled lazily by ensureInit; requestCloudDao dereferences it with !! right after calling
     * ensureInit.
     */
    var dbManager : SdkDbManager? = null
    var userDao : UserInfoDao? = null
    var requestCloudDao : RequestCloudDao? = null
    var fusionUserDao : FusionUserInfoDao? = null
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Set at the start of the matching getter, before the DAO is built, so these report true even
     * when the getter returned null or threw.
     */
    private val hasCreatedUserInfoDao = AtomicBoolean(false)
    private val hasCreatedFusionUserDao = AtomicBoolean(false)

    // 默认值
    var requestCloudDaoType = ""
    /**
     * Holds "luffy" or "db" once the matching getter has chosen an implementation; until then the
     * empty default is what gets logged.
     */
    var userInfoDaoType = ""
    var fusionDaoType = ""

    override fun init()  {
        moduleApiMonitor.onApiEnter(
                "main:impl:DEFAULT",
                IDatabaseService::class.java.name, DatabaseService::class.java.name,
                "init", arrayOf(),
                "void")
        ensureInit()
    }

    /**
     * Fetches the SdkDbManager singleton at most once per instance, while the field stays
     * non-null.
     */
    private fun ensureInit() {
        if (dbManager == null) {
            dbManager = SdkDbManager.getInstance()
        }
    }

    override fun requestCloudDao(): RequestCloudDao? {
        moduleApiMonitor.onApiEnter(
                "main:impl:DEFAULT",
                IDatabaseService::class.java.name, DatabaseService::class.java.name,
                "requestCloudDao", arrayOf(),
                RequestCloudDao::class.java.name)
        if (requestCloudDao == null) {
            ensureInit()
            // Luffy is chosen only when both checks return true; if ICloudService is not
            // registered, both fall back to false and the database DAO is used.
            val isNoDB =  ModuleManager.getService(ICloudService::class.java)?.isNoDB() ?: false
            val isMigratedSuccess =  ModuleManager.getService(ICloudService::class.java)?.isMigratedSuccess() ?: false
            if (isNoDB && isMigratedSuccess) {
                // 强制使用luffy模式
                DatabaseLogger.d("gsdk_request_cloud","requestCloudDao is luffy")
                requestCloudDaoType = "luffy"
                requestCloudDao = initRequestCloudDaoLuffyImpl()
            } else {
                DatabaseLogger.d("gsdk_request_cloud","requestCloudDao is db")
                requestCloudDaoType = "db"
                // Relies on ensureInit, called above, having set dbManager.
                requestCloudDao = dbManager!!.getSdkDatabase().requestCloudDao()
                // Records in the cache that migration has not succeeded whenever the database DAO
                // is chosen.
                ModuleManager.getService(ICacheService::class.java)?.putBoolean(
                        "gsdk_cache_repo", "gsdk_request_cloud_migrate_success", false)
            }
        }
        // Runs on every call, not just the first, so each access produces a log event.
        appLogDaoType(requestCloudDaoType, "request_cloud")
        return requestCloudDao
    }

    override fun getUserInfoDao(): UserInfoDao? {
        moduleApiMonitor.onApiEnter(
                "main:impl:DEFAULT",
                IDatabaseService::class.java.name, DatabaseService::class.java.name,
                "getUserInfoDao", arrayOf(),
                UserInfoDao::class.java.name)
        // Marks the DAO as requested before creation is attempted; hasCreateUserDao reads this
        // flag.
        hasCreatedUserInfoDao.set(true)
        // A null result from either branch leaves userDao null, so the next call repeats the
        // selection and the cache write.
        if (userDao == null) {
            ensureInit()
            val isNoDB =  ModuleManager.getService(IUserInfoService::class.java)?.isNoDB() ?: false
            val isMigratedSuccess =  ModuleManager.getService(IUserInfoService::class.java)?.isMigratedSuccess() ?: false
            if (isNoDB && isMigratedSuccess) {
                // 强制使用luffy模式
                DatabaseLogger.d("gsdk_user_info","UserInfoDao is luffy")
                userInfoDaoType = "luffy"
                userDao = initUserDaoLuffyImpl()
            } else {
                DatabaseLogger.d("gsdk_user_info","UserInfoDao is db")
                userInfoDaoType = "db"
                // Unlike requestCloudDao, the database branch here goes through a proxied DAO
                // instead of the raw one.
                userDao = initUserInfoDBDao()
                ModuleManager.getService(ICacheService::class.java)?.putBoolean(
                        "gsdk_cache_repo", "gsdk_user_info_migrate_success", false)
            }
        }
        appLogDaoType(userInfoDaoType, "user_info")
        return userDao
    }

    override fun getFusionUserInfoDao(): FusionUserInfoDao? {
        moduleApiMonitor.onApiEnter(
                "main:impl:DEFAULT",
                IDatabaseService::class.java.name, DatabaseService::class.java.name,
                "getFusionUserInfoDao", arrayOf(),
                FusionUserInfoDao::class.java.name)
        // Read by hasCreateFusionUserDao; it is never reset to false.
        hasCreatedFusionUserDao.set(true)
        if (fusionUserDao == null) {
            ensureInit()
            val isNoDB =  ModuleManager.getService(IFusionUserInfoService::class.java)?.isNoDB() ?: false
            val isMigratedSuccess =  ModuleManager.getService(IFusionUserInfoService::class.java)?.isMigratedSuccess() ?: false
            if (isNoDB && isMigratedSuccess) {
                // 强制使用luffy模式
                DatabaseLogger.d("gsdk_fusion_user","FusionUserInfoDao is luffy")
                fusionDaoType = "luffy"
                fusionUserDao = initFusionUserDaoLuffyImpl()
            } else {
                DatabaseLogger.d("gsdk_fusion_user","FusionUserInfoDao is db")
                fusionUserDao = initFusionUserDBDao()
                fusionDaoType = "db"
                ModuleManager.getService(ICacheService::class.java)?.putBoolean(
                        "gsdk_cache_repo", "gsdk_fusion_user_migrate_success", false)
            }
        }
        appLogDaoType(fusionDaoType, "fusion_userinfo")
        return fusionUserDao
    }

    /**
     * Tells whether getFusionUserInfoDao has ever been called, not whether a non-null DAO exists.
     */
    override fun hasCreateFusionUserDao(): Boolean {
        moduleApiMonitor.onApiEnter(
                "main:impl:DEFAULT",
                IDatabaseService::class.java.name, DatabaseService::class.java.name,
                "hasCreateFusionUserDao", arrayOf(),
                "boolean")
        return hasCreatedFusionUserDao.get()
    }

    override fun hasCreateUserDao(): Boolean {
        moduleApiMonitor.onApiEnter(
                "main:impl:DEFAULT",
                IDatabaseService::class.java.name, DatabaseService::class.java.name,
                "hasCreateUserDao", arrayOf(),
                "boolean")
        return hasCreatedUserInfoDao.get()
    }

    override fun getSdkDatabase(): SdkDatabase {
        moduleApiMonitor.onApiEnter(
                "main:impl:DEFAULT",
                IDatabaseService::class.java.name, DatabaseService::class.java.name,
                "getSdkDatabase", arrayOf(),
                SdkDatabase::class.java.name)
        // Goes straight to the singleton, bypassing the dbManager field and ensureInit.
        return SdkDbManager.getInstance().getSdkDatabase()
    }

    /**
     *  以下方法只有luffy场景才会使用
     */
    private fun initRequestCloudDaoLuffyImpl() : RequestCloudDao? {
        val requestCloudService = ModuleManager.getService(ICloudService::class.java)
        // Returns null when the cloud service is not registered, which leaves requestCloudDao
        // unset for a retry on the next call.
        return requestCloudService?.getLuffyDaoImpl()
    }

    private fun initFusionUserDaoLuffyImpl() : FusionUserInfoDao? {
        val fusionService = ModuleManager.getService(IFusionUserInfoService::class.java)
        return fusionService?.getLuffyDaoImpl()
    }

    private fun initUserDaoLuffyImpl() : UserInfoDao? {
        val userInfoService = ModuleManager.getService(IUserInfoService::class.java)
        return userInfoService?.getLuffyDaoImpl()
    }

    /**
     * 以下方法切换到db，此时使用dynamicProxy来进行AOP拦截
     */
    private fun initFusionUserDBDao() : FusionUserInfoDao? {
        // Null when dbManager is null or the database yields no fusion DAO; the safe calls then
        // skip proxy creation.
        val implDao =  dbManager?.getSdkDatabase()?.loadFusionUserInfoDao()
        implDao?.let {
            // javaClass.interfaces lists only the interfaces the concrete DAO class declares
            // directly, so the cast needs FusionUserInfoDao to be among them; every proxied call
            // is routed through DbInvocationHandler with implDao as its target.
            return Proxy.newProxyInstance(
                    FusionUserInfoDao::class.java.classLoader,
                    implDao.javaClass.interfaces,
                    DbInvocationHandler(implDao)) as FusionUserInfoDao
        }
        // Reached only when implDao is null, so this returns null.
        return implDao
    }

    private fun initUserInfoDBDao() : UserInfoDao? {
        val implDao = dbManager?.getSdkDatabase()?.loadUserInfoDao()
        implDao?.let {
            // Same wrapping as the fusion DAO, with UserInfoDao's class loader and the concrete
            // DAO as the handler's target.
            return Proxy.newProxyInstance(
                    UserInfoDao::class.java.classLoader,
                    implDao.javaClass.interfaces,
                    DbInvocationHandler(implDao)) as UserInfoDao
        }
        return implDao
    }

    private fun appLogDaoType(type : String, tableName : String) {
        // Builds a payload of the form {"type":"db","login_id":…,"table_name":"user_info"};
        // org.json drops login_id when the config service or its loginId is null.
        val json = JSONObject()
        json.put("type", type)
        json.put("login_id", ModuleManager.getService(IGameSdkConfigService::class.java)?.loginId)
        json.put("table_name", tableName)
        // Silently skipped when IMainInternalService is not registered.
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog("data_dao", json)
    }

}
