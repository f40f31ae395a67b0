/*
 * Implements ICloudService mostly as a thin facade over the CloudManager singleton. Every
 * overridden method first reports its entry to a ModuleApiMonitor with the interface name, class
 * name, method name, parameter types and return type. The CloudManager-backed methods then lazily
 * fetch the manager and delegate to it. init copies two switches from the cached gsdk_data_storage
 * JSON into the gsdk_cache_repo cache, passes that JSON to the settings service, and forwards the
 * cached merge-host flag to the Retrofit service. isNoDB and isMigratedSuccess read cached values
 * back, and the two DAO getters return a luffy DAO or the database module's DAO.
 */
package com.bytedance.ttgame.module.cloud

import android.util.Log

import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback
import com.bytedance.ttgame.module.database.DatabaseLogger
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.ILuffySettingsService
import com.bytedance.ttgame.module.database.api.RequestCloudDao
import com.bytedance.ttgame.module.database.luffy.RequestCloudDaoLuffyImpl
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData

import org.json.JSONObject

class CloudService : ICloudService {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Null until ensureInit runs; every method that dereferences it with !! calls ensureInit
     * first. It is public and mutable, so a caller can replace the manager.
     */
    var cloudManager: CloudManager? = null

    override fun init() {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "init",
            arrayOf(),
            "void"
        )
        // init itself never uses cloudManager; this call only makes sure it is set for later
        // calls.
        ensureInit()
        val mainAPi = ModuleManager.getService(IMainInternalService::class.java)
        // The !! makes init throw if the main internal service is not registered, while the cache,
        // settings and merge-host steps below tolerate a missing service.
        val sdkConfig: SdkConfig = (mainAPi!!).getSdkConfig()
        val cacheService = ModuleManager.getService(ICacheService::class.java)
        // With no cache service or no stored object, an empty JSONObject is used, so both switches
        // take their defaults: no-DB the SdkConfig default and write-only-luffy true.
        val dataStorage = cacheService?.optJsonObject("gsdk_data_storage") ?: JSONObject()

        // 云控下发的"不写 DB"开关，缺省取 SdkConfig 中的默认值，写入本地缓存
        val settingsValue = dataStorage.optBoolean(
            "gsdk_request_cloud_no_db",
            sdkConfig.gsdk_request_cloud_no_db_default
        )
        // Stored under gsdk_request_cloud_no_db_local so isNoDB can read it later without the
        // storage JSON; silently skipped if the cache service is absent.
        ModuleManager.getService(ICacheService::class.java)?.putBoolean(
            "gsdk_cache_repo",
            "gsdk_request_cloud_no_db_local",
            settingsValue
        )

        // 云控下发的"只写 luffy"开关，写入本地缓存
        val writeOnlyLuffyValue = dataStorage.optBoolean(
            "gsdk_request_cloud_write_only_luffy",
            true
        )
        ModuleManager.getService(ICacheService::class.java)?.putBoolean(
            "gsdk_cache_repo",
            "gsdk_request_cloud_write_only_luffy_local",
            writeOnlyLuffyValue
        )

        val settingService = ModuleManager.getService(ILuffySettingsService::class.java)
        // Hands over the whole storage object; this service's getDBDataNeedMigrated is what
        // isMigratedSuccess consults later.
        settingService?.initDBDataNeedMigrated(dataStorage)

        DatabaseLogger.d(
            "gsdk_request_cloud",
            "settingsValue:$settingsValue,default:${sdkConfig.gsdk_request_cloud_no_db_default},writeOnlyLuffy settingsValue:$writeOnlyLuffyValue"
        )

        val mergeHostData =
            ModuleManager.getService(ICacheService::class.java)?.optJsonObject("gsdk_merge_host")
        // Null when the cache service or the gsdk_merge_host object is missing, and true when the
        // object exists but lacks need_merge_host. Only a non-null value reaches mergeAccountHost,
        // so a missing object skips the call while a missing key passes true.
        val needMergeHost = mergeHostData?.optBoolean("need_merge_host", true)
        needMergeHost?.let {
            val retrofitService = ModuleManager.getService(IRetrofitService::class.java)
            // The !! throws if a merge-host object was cached but no Retrofit service is
            // registered.
            retrofitService!!.mergeAccountHost(it)
        }
        Log.d("gsdk_merge_host", "needMergeHost = $needMergeHost")
    }

    /**
     * Fetches the manager once; later calls keep the stored reference, including one set from
     * outside.
     */
    private fun ensureInit() {
        if (cloudManager == null) {
            cloudManager = CloudManager.getInstance()
        }
    }

    /**
     * Maps a string key to a CloudManager getter or to a field of its request-cloud data. For
     * example, "gate_type" returns getGateType(), "to_resolve_domains" returns
     * getRequestCloudData().to_resolve_domains, and a null or unknown key returns the string "0"
     * rather than null.
     */
    override fun fetchValue(type: String?): Any? {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "fetchValue",
            arrayOf("java.lang.String"),
            ""
        )
        ensureInit()
        val manager = cloudManager!!
        // when compares by equals, so a null type matches no branch and falls through to else.
        when (type) {
            "identity_type" -> return manager.getIdentifyType() //云控配置的实名类型
            "protocol_check" -> return manager.protocolChecked()//用户协议是否默认勾选
            "protocol_url" -> return manager.userProtocolUrl() //用户协议地址
            "policy_url" -> return manager.privatePolicyUrl()//隐私政策地址
            "children_privacy_protection_url" -> return manager.childrenPrivacyProtectionUrl()//儿童隐私保护url
            "identity_is_can_skip" -> return manager.identityIsCanSkip() //实名是否可跳过
            "is_can_unbind" -> return manager.canUnbind() //是否可以解绑
            "bind_limit" -> return manager.getBindLimit()  //账号绑定数量限制
            "pass_emulator" -> return manager.getPassEmulator()  //是否支持模拟器登录
            "little_helper" -> return manager.showLittleHelper() //是否显示客服小助手
            "age_limit" -> return manager.getAgeLimit() //年龄限制
            "display_visitor_conf" -> return manager.getDisplayVisitorConfig() //游客账号配置
            "is_open_onekey_login" -> return manager.isOpenOnekeyLogin() //是否开一键登陆
            "sms_template_id" -> return manager.getSmsTemplateId() //短信验证码模板id
            "sms_channel_id" -> return manager.getSmsChannelId()
            "identity_verify_type" -> return manager.identityVerifyType() //实名认证方式
            "zb_protocol_url" -> return manager.getLiveUserAgreementUrl() //直播使用的用户协议
            "display_visitor" -> return manager.isShowVisitorLogin() //游客是否显示
            "unlimited_visitor_status" -> return manager.canCreateMultiVisitor() //是否允许多游客
            "logo_url" -> return manager.logoImageUrl()
            "one_key_conf" -> return manager.getOneKeyConf()
            "pass_emulator_payment" -> return manager.isPassEmulatorPayment() //是否支持模拟器支付
            "login_list" -> return manager.loginWayOrder()
            "to_resolve_domains" -> return manager.getRequestCloudData().to_resolve_domains
            "gate_type" -> return manager.getGateType()
            "gate_cd" -> return manager.getGateCD()
            "authentication_url" -> return manager.authenticationUrl()
            "game_net_quality_report" -> return manager.getRequestCloudData().game_net_quality_report
            "multi_bind_status" -> return manager.canBindMultiAccount() // 是否可多绑
            "change_mobile_sms_template_id" -> return manager.getChangeMobileSmsTemplateId() // 变更手机号短信模板id
            else -> return "0"
        }
    }

    override fun isRequestSuccess(): Boolean {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "isRequestSuccess",
            arrayOf(),
            "boolean"
        )
        ensureInit()
        // Returns the manager's answer unchanged.
        return cloudManager!!.isRequestSuccess()
    }

    override fun compareAndSetRequestState(expect: Int, update: Int): Boolean {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "compareAndSetRequestState",
            arrayOf("int", "int"),
            "boolean"
        )
        ensureInit()
        // Both ints are forwarded unchanged; their meaning and the returned flag come from
        // CloudManager.compareAndSetRequestState.
        return cloudManager!!.compareAndSetRequestState(expect, update)
    }

    override fun loadCloudInfo() {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "loadCloudInfo",
            arrayOf(),
            "void"
        )
        // Logs before ensureInit; the callback overload below writes no log line.
        DatabaseLogger.d("gsdk_request_cloud", "start loadCloudInfo")
        ensureInit()
        cloudManager!!.loadCloudInfo()
    }

    override fun loadCloudInfo(callback: ICloudServiceCallback<ProtocolAddressData>) {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "loadCloudInfo",
            arrayOf("com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback"),
            "void"
        )
        ensureInit()
        // The callback is passed through as is; this class never calls it itself.
        cloudManager!!.loadCloudInfo(callback)
    }

    override fun userProtocolUrl(): String {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "userProtocolUrl",
            arrayOf(),
            "java.lang.String"
        )
        ensureInit()
        return cloudManager!!.userProtocolUrl()
    }

    override fun privatePolicyUrl(): String {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "privatePolicyUrl",
            arrayOf(),
            "java.lang.String"
        )
        ensureInit()
        return cloudManager!!.privatePolicyUrl()
    }

    override fun isNoDB(): Boolean {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "isNoDB",
            arrayOf(),
            "boolean"
        )
        val mainAPi = ModuleManager.getService(IMainInternalService::class.java)
        val sdkConfig: SdkConfig? = mainAPi?.getSdkConfig()
        val cacheService = ModuleManager.getService(ICacheService::class.java)
        // Reads the flag that init stored, without touching cloudManager. If nothing was stored,
        // the SdkConfig default applies, or true when the main service is missing; a missing cache
        // service also gives true. So before init, with both services present, the result is the
        // SdkConfig default.
        return cacheService?.getBoolean(
            "gsdk_cache_repo",
            "gsdk_request_cloud_no_db_local",
            sdkConfig?.gsdk_request_cloud_no_db_default ?: true
        ) ?: true
    }

    override fun isMigratedSuccess(): Boolean {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "isMigratedSuccess",
            arrayOf(),
            "boolean"
        )

        val settingService = ModuleManager.getService(ILuffySettingsService::class.java)
        // A missing settings service counts as migration needed, which makes the answer depend on
        // the cached success flag.
        val dbDataNeedMigrated = settingService?.getDBDataNeedMigrated() ?: true
        LoginLogger.d("CloudService", "dbDataNeedMigrated value:$dbDataNeedMigrated")

        return if (dbDataNeedMigrated) {
            // Defaults to false; this class never writes gsdk_request_cloud_migrate_success.
            // Example: migration needed and no stored key gives false, and a missing cache service
            // also gives false.
            ModuleManager.getService(ICacheService::class.java)
                ?.getBoolean("gsdk_cache_repo", "gsdk_request_cloud_migrate_success", false)
                ?: false
        } else {
            // No migration needed counts as success without reading the cache.
            true
        }
    }

    override fun getLuffyDaoImpl(): RequestCloudDao {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "getLuffyDaoImpl",
            arrayOf(),
            "com.bytedance.ttgame.module.database.api.RequestCloudDao"
        )
        // Builds a new RequestCloudDaoLuffyImpl on every call; nothing is kept here.
        return RequestCloudDaoLuffyImpl()
    }

    override fun getDBDaoImpl(): RequestCloudDao? {
        moduleApiMonitor.onApiEnter(
            "main:impl:DEFAULT",
            "com.bytedance.ttgame.module.cloud.api.ICloudService",
            "com.bytedance.ttgame.module.cloud.CloudService",
            "getDBDaoImpl",
            arrayOf(),
            "com.bytedance.ttgame.module.database.api.RequestCloudDao"
        )
        // The safe calls yield null if the database service or its sdkDatabase is missing.
        return ModuleManager.getService(IDatabaseService::class.java)?.sdkDatabase?.requestCloudDao()
    }
}
