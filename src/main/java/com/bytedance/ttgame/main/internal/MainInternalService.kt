/*
 * Implements the main module's internal service as a thin facade, with no logic of its own. Each
 * override first reports its own signature to moduleApiMonitor. It then forwards the call to one
 * of three places: the ICoreInternalService or IEventService looked up through ModuleManager, or a
 * manager singleton such as EmulatorManager, LanguageManager, LogManager, PermissionController,
 * NetStateManager, LocationCommon or DebugFlagManager. Services are looked up again on every call
 * rather than cached, so a service registered after this object is built is still found. Most
 * core-service calls use !!, so they throw NullPointerException when that service is absent;
 * getDeviceId, getInstallId and the player device id methods return null or do nothing instead.
 */
package com.bytedance.ttgame.main.internal

import android.app.Activity
import android.content.Context
import com.bytedance.ttgame.channel.PermissionController
import com.bytedance.ttgame.channel.debugflag.DebugFlagManager
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.event.IEventService
import com.bytedance.ttgame.main.internal.emulator.EmulatorManager
import com.bytedance.ttgame.main.internal.language.LanguageManager
import com.bytedance.ttgame.main.internal.log.LogManager
import com.bytedance.ttgame.main.internal.log.ThreadAwareDebugTree
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.loccom.impl.LocationCommon
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebViewClient
import com.ss.android.deviceregister.utils.a_2
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

/**
 * The only state kept here is the monitor instance, so calls can come in any order and none
 * depends on an earlier one.
 */
class MainInternalService : IMainInternalService {

    /**
     * Prefers the core service's context and falls back to ModuleManager's. If the core service is
     * missing and ModuleManager has no context either, the final !! throws instead of returning
     * null.
     */
    override fun getAppContext(): Context {
        // The monitor arguments are the module tag, interface name, class name, method name,
        // parameter type names and return type name, with nested types written using $ as in
        // IMainInternalService$LogLevel. These strings are literals, so they must be edited by
        // hand whenever a signature here changes.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getAppContext" , arrayOf()  , "android.content.Context"  )
        val coreInternalService =
            ModuleManager.getService(ICoreInternalService::class.java)
        return coreInternalService?.appContext ?: ModuleManager.getAppContext()!!
    }

    /**
     * A missing core service gives null here rather than an exception, so callers must handle a
     * null id.
     */
    override fun getDeviceId(): String? {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getDeviceId" , arrayOf()  , "java.lang.String"  )
        val coreInternalService =
            ModuleManager.getService(ICoreInternalService::class.java)
        return coreInternalService?.deviceId
    }

    /**
     * Same null-on-missing-service rule as getDeviceId.
     */
    override fun getInstallId(): String? {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getInstallId" , arrayOf()  , "java.lang.String"  )
        val coreInternalService =
            ModuleManager.getService(ICoreInternalService::class.java)
        return coreInternalService?.installId
    }

    /**
     * The context, possibly null, is passed straight through; a missing core service throws at the
     * !!.
     */
    override fun getPangoLinkChannel(context: Context?): String {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getPangoLinkChannel" , arrayOf("android.content.Context")  , "java.lang.String"  )
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getPangoLinkChannel(
            context
        )
    }

    /**
     * Nothing is returned; EmulatorManager reports the outcome through the callback, which is
     * passed on even if null.
     */
    override fun isEmulator(callback: ICallback<EmulatorResult>?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "isEmulator" , arrayOf("com.bytedance.ttgame.framework.module.callback.ICallback")  , "void"  )
        EmulatorManager.getInstance().isEmulator(callback)
    }

    override fun getSdkConfig(): SdkConfig {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getSdkConfig" , arrayOf()  , "com.bytedance.ttgame.core.SdkConfig"  )
        // The core service must exist because of the !!, and the returned config is whatever that
        // service holds.
        return ModuleManager.getService(ICoreInternalService::class.java)!!.sdkConfig
    }

    override fun getDownloadSource(): String? {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getDownloadSource" , arrayOf()  , "java.lang.String"  )
        // Null is handled at two levels. A missing core service throws, but a null sdkConfig only
        // makes the result null, because of the ?. on the second step.
        return ModuleManager.getService(ICoreInternalService::class.java)!!.sdkConfig?.downloadSource
    }

    override fun getChannelConfig(): Map<String, Any> {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getChannelConfig" , arrayOf()  , "java.util.Map"  )
        // The map comes straight from the core service.
        return ModuleManager.getService(ICoreInternalService::class.java)!!.channelConfig
    }

    /**
     * This overload always sends true as the event flag; use the three-argument overload to choose
     * the flag.
     */
    override fun sendLog(event: String, obj: JSONObject?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "sendLog" , arrayOf("java.lang.String", "org.json.JSONObject")  , "void"  )
        // IEventService, not the core service, receives events, so a missing event service throws
        // here even when the core service exists.
        ModuleManager.getService(IEventService::class.java)!!.onEvent(
            true,
            event,
            obj
        )
    }

    override fun sendLog(flag: Boolean, event: String?, obj: JSONObject?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "sendLog" , arrayOf("boolean", "java.lang.String", "org.json.JSONObject")  , "void"  )
        ModuleManager.getService(IEventService::class.java)!!.onEvent(
            flag,
            event,
            obj
        )
    }

    /**
     * Forwarded unchanged to the core service's own monitorCommonLog.
     */
    override fun monitorCommonLog(event: String, obj: JSONObject?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "monitorCommonLog" , arrayOf("java.lang.String", "org.json.JSONObject")  , "void"  )
        ModuleManager.getService(ICoreInternalService::class.java)!!
            .monitorCommonLog(event, obj)
    }

    override fun monitorEvent(
        service: String?,
        extra: JSONObject?,
        requestId: JSONObject?,
        e: JSONObject?
    ) {
        // All four values go to the core service in the same order; none is checked for null here.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "monitorEvent" , arrayOf("java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject")  , "void"  )
        ModuleManager.getService(ICoreInternalService::class.java)!!
            .monitorEvent(service, extra, requestId, e)
    }

    override fun getEnv(): String {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getEnv" , arrayOf()  , "java.lang.String"  )
        // Throws if the core service is not registered.
        return ModuleManager.getService(ICoreInternalService::class.java)!!.env
    }

    override fun getUrl(key: String): String {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getUrl" , arrayOf("java.lang.String")  , "java.lang.String"  )
        // The key is passed through as given, so the core service decides what an unknown key
        // returns.
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getUrl(key)
    }

    override fun alog(
        level: IMainInternalService.LogLevel,
        tag: String,
        msg: String
    ) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "alog" , arrayOf("com.bytedance.ttgame.main.internal.IMainInternalService\$LogLevel", "java.lang.String", "java.lang.String")  , "void"  )
        // Logging goes to LogManager directly and does not depend on any registered service.
        LogManager.log(level, tag, msg)
    }

    override fun getCurrentLanguage(): String {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getCurrentLanguage" , arrayOf()  , "java.lang.String"  )
        // Read from LanguageManager, so it works before the core service is registered.
        return LanguageManager.getCurrentLanguage()
    }

    override fun changeContextLocale(context: Context?): Context {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "changeContextLocale" , arrayOf("android.content.Context")  , "android.content.Context"  )
        // The context, possibly null, is handed to LanguageManager, whose result is returned as
        // this method's result.
        return LanguageManager.changeContextLocale(context)
    }

    override fun appLogUpdateCustomHeaders() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "appLogUpdateCustomHeaders" , arrayOf()  , "void"  )
        // Only triggers the core service; no headers are built here.
        ModuleManager.getService(ICoreInternalService::class.java)!!.appLogUpdateCustomHeaders()
    }

    override fun generateWebSettings(): IAgentWebSettings<*> {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "generateWebSettings" , arrayOf()  , "com.just.agentweb.IAgentWebSettings"  )
        // Each call returns a new anonymous settings object whose behaviour comes from
        // AbsAgentWebSettings, since the one required override has an empty body.
        return object : AbsAgentWebSettings() {
            override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
            }
        }
    }

    override fun newSslWebViewClient(): WebViewClient {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "newSslWebViewClient" , arrayOf()  , "com.just.agentweb.WebViewClient"  )
        // The anonymous subclass overrides nothing, so it behaves as a plain WebViewClient; a new
        // instance is made per call.
        return object : WebViewClient() {
        }
    }

    override fun newThreadAwareDebugTree(): Timber.DebugTree {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "newThreadAwareDebugTree" , arrayOf()  , "timber.log.Timber\$DebugTree"  )
        // A new tree per call, so planting it twice gives two trees in Timber's forest.
        return ThreadAwareDebugTree()
    }

    override fun getExecutor(type: Int): ExecutorService {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getExecutor" , arrayOf("int")  , "java.util.concurrent.ExecutorService"  )
        // The type number is passed on unchanged, so which pool each number selects is decided by
        // the core service.
        return ModuleManager.getService(ICoreInternalService::class.java)!!.getExecutor(type)
    }

    override fun getScheduledExecutor(): ScheduledExecutorService {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getScheduledExecutor" , arrayOf()  , "java.util.concurrent.ScheduledExecutorService"  )
        return ModuleManager.getService(ICoreInternalService::class.java)!!.scheduledExecutor
    }

    override fun isDebug(): Boolean {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "isDebug" , arrayOf()  , "boolean"  )
        // Reads the core service's flag; setDebug below changes state through DebugFlagManager,
        // not through this service.
        return ModuleManager.getService(ICoreInternalService::class.java)!!.isDebug
    }

    override fun setDebug(flag: Boolean) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "setDebug" , arrayOf("boolean")  , "void"  )
        if (flag) {
            // appContext here resolves to getAppContext above. Each setDebug call therefore also
            // records a getAppContext entry in the monitor, and it can throw when no context is
            // available.
            DebugFlagManager.get().startDebug(appContext)
        } else {
            DebugFlagManager.get().stopDebug(appContext)
        }
    }

    override fun sendItfStatistics(
        interfaceName: String,
        result: Map<String, Any>?
    ) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "sendItfStatistics" , arrayOf("java.lang.String", "java.util.Map")  , "void"  )
        // The map may be null and is forwarded as is.
        ModuleManager.getService(ICoreInternalService::class.java)!!
            .sendItfStatistics(interfaceName, result)
    }

    override fun geoNameIdWhiteList(): Boolean {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "geoNameIdWhiteList" , arrayOf()  , "boolean"  )
        // Answered by LocationCommon alone, with no service lookup.
        return LocationCommon.geoNameIdWhiteList()
    }

    override fun requestPermission(
        activity: Activity?,
        permissions: Array<String>?,
        iPermissionReqListener: IPermissionReqListener?
    ) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "requestPermission" , arrayOf("android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener")  , "void"  )
        // Paired with dispatchPermissionResult below, which sends the activity's result back to
        // the same PermissionController; all three arguments may be null and are passed on
        // unchanged.
        PermissionController.checkPermission(
            activity,
            permissions,
            iPermissionReqListener
        )
    }

    override fun dispatchPermissionResult(
        activity: Activity?,
        code: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "dispatchPermissionResult" , arrayOf("android.app.Activity", "int", "java.lang.String[]", "int[]")  , "void"  )
        // Request code, permission names and grant results are passed in the order the caller
        // gives them, so the two arrays must line up index by index.
        PermissionController.dispatchPermissionResult(
            activity,
            code,
            permissions,
            grantResults
        )
    }

    override fun getCurrentNetState(context: Context): Int {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getCurrentNetState" , arrayOf("android.content.Context")  , "int"  )
        // NetStateManager is in this package, so it needs no import; it decides what each returned
        // int means.
        return NetStateManager.getCurrentNetState(context)
    }

    override fun setPlayerDeviceId(playerDeviceId: String?) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "setPlayerDeviceId" , arrayOf("java.lang.String")  , "void"  )
        val internalService: ICoreInternalService? =
            ModuleManager.getService(ICoreInternalService::class.java)
        // Does nothing when the core service is missing, so the id is dropped without any error.
        internalService?.setPlayerDeviceId(playerDeviceId)
    }

    override fun getPlayerDeviceId(): String? {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getPlayerDeviceId" , arrayOf()  , "java.lang.String"  )
        val internalService: ICoreInternalService? =
            ModuleManager.getService(ICoreInternalService::class.java)

        // Returns null when the core service is absent, in the same way as getDeviceId.
        return if (internalService!=null) {
            internalService!!.playerDeviceId
        } else {
            null
        }
    }

    /**
     * Unlike the other id getters, this needs a caller-supplied context and does not consult the
     * core service.
     */
    override fun getCDid(context: Context): String {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService" , "getCDid" , arrayOf("android.content.Context")  , "java.lang.String"  )
        // client device id from the device register utilities
        return a_2.get(context)
    }

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

}
