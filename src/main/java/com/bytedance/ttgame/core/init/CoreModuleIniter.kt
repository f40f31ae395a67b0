package com.bytedance.ttgame.core.init

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.framwork.core.monitor.b
import com.bytedance.ttgame.core.applog.AppLogEventClient
import com.bytedance.ttgame.core.applog.ApplogUtils
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.log.GLogPathDB
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.event.IEventService
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.log.ThreadAwareDebugTree
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.ss.android.common.applog.AppLog
import gsdk.impl.core.DEFAULT.UrlRegistry
import gsdk.impl.crash.DEFAULT.CrashUrlProvider
import org.json.JSONObject
import timber.log.Timber

/**
 * The core steps of the SDK's start, in the order the start runs them: cache, boot tasks, the
 * services that need the config (session state, log, app log, monitor host), Timber, the event
 * client; at init the net hosts and the device id.
 */
object CoreModuleIniter {

    private var adapterApp: Application? = null

    @Volatile
    private var treePlanted = false

    fun initCache(context: Context) {
        ModuleManager.getService(ICacheService::class.java)?.init(context)
    }

    /** Fetches the remote settings again. */
    fun updateCache() {
        ModuleManager.getService(ICacheService::class.java)?.update()
    }

    /** Sets up the boot tasks: at the end of attach, foreground/background tracking joins the app (once). */
    fun initBootManager(context: Context, sdkConfig: SdkConfig) {
        BootManager.getInstance().addTask(BootManager.TRIGGER_ATTACH_END) {
            val app = context.applicationContext as Application
            synchronized(this) {
                if (adapterApp !== app) {
                    app.registerActivityLifecycleCallbacks(LifecycleCallbackAdapter())
                    adapterApp = app
                }
            }
        }
        // Modules that start through their own init, when the app carries them: crash capture and
        // push at the end of attach, Firebase, AppsFlyer, the push service, the RN engine and the
        // dynamic modules at the end of init.
        BootManager.getInstance().addTask(BootManager.TRIGGER_ATTACH_END) {
            initModule("com.bytedance.ttgame.module.crash.api.ICrashService", context)
            initModule("com.bytedance.ttgame.module.push.api.IPushService", context, sdkConfig, method = "initOnApplication")
        }
        BootManager.getInstance().addTask(BootManager.TRIGGER_INIT_END) {
            // The config as the game has given it by init (it may have set it after attach).
            val config = SdkCoreData.getInstance().config
            initModule("com.bytedance.ttgame.module.firebase.api.IFirebaseService", context, config)
            initModule("com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", context, config)
            initModule("com.bytedance.ttgame.module.push.api.IPushService", context, method = "initPush")
            initModule("com.bytedance.ttgame.module.push.api.IPushService", context, method = "startPush")
            initModule("com.bytedance.ttgame.module.rn.api.IRNEngineService", context, config, method = "onInit")
            initModule("com.bytedance.ttgame.module.dynamic.api.IDynamicService", context, config, method = "onInit")
        }
    }

    /** Calls init(args), or the named method, of the implementation behind the module's Proxy__ (its getProxy()). */
    private fun initModule(api: String, vararg args: Any, method: String = "init") {
        // A module left out of the app, or whose start fails, doesn't stop the start of the others.
        try {
            val proxy = ModuleManager.getService(Class.forName(api)) ?: return
            val impl = proxy.javaClass.getMethod("getProxy").invoke(proxy)
            (impl.javaClass.methods.firstOrNull { it.name == method && it.parameterCount == args.size }
                ?: throw NoSuchMethodException(method)).invoke(impl, *args)
        } catch (e: ReflectiveOperationException) {
            Log.w("CoreModuleIniter", "$method of $api failed", e)
        }
    }

    /** Starts (again, when the config changed) what reads the config: session state, log, app log, monitor and crash hosts. */
    fun initAfterConfigReady(context: Context) {
        val config = SdkCoreData.getInstance().config
        ModuleManager.getService(IGameSdkConfigService::class.java)?.init(context)
        GLogPathDB.init(context)
        ModuleManager.getService(IGLogService::class.java)
            ?.init(context, config.mIsDebug, isI18nFlavor(), if (config.mIsDebug) Log.DEBUG else Log.INFO)
        AppLog.init(context, config.appId, ApplogUtils.getChannel(context, config), UrlRegistry.getUrl("applog_host").trimEnd('/'))
        b.getInstance().setHost(UrlRegistry.getUrl("monitor_host").trimEnd('/'))
        CrashUrlProvider.provider.follow()
    }

    /** In debug, SDK logs also go to logcat, with their thread. */
    fun initTimber() {
        synchronized(this) {
            if (SdkCoreData.getInstance().isDebug && !treePlanted) {
                Timber.plant(ThreadAwareDebugTree())
                treePlanted = true
            }
        }
    }

    fun initEventService() {
        ModuleManager.getService(IEventService::class.java)?.setEventClient(AppLogEventClient())
    }

    fun initNet(context: Context) {
        ModuleManager.getService(IRetrofitService::class.java)?.initHost(SdkCoreData.getInstance().config)
    }

    /**
     * Registers the device with the app-log host and answers its did; when the host can't be
     * reached, the did of an earlier registration still answers.
     */
    fun initDid(context: Context, callback: ICallback<SdkEngineCallback>) {
        AppLog.register { did, _, code, message ->
            val known = did ?: AppLog.getServerDeviceId().takeIf { it.isNotEmpty() }
            if (known != null) {
                callback.onSuccess(SdkEngineCallback(known, 0, "success"))
            } else {
                callback.onFailed(SdkEngineCallback(null, code, message))
            }
        }
    }

    /** The launch event, with how the app was brought up (e.g. "frontend"). */
    fun sendLaunch(launchMethod: String) {
        ModuleManager.getService(ICoreInternalService::class.java)
            ?.sendLog("launch_log", JSONObject().put("launch_method", launchMethod))
    }

    /** The event of an active use of the app. */
    fun sendActiveEvent() {
        val core = ModuleManager.getService(ICoreInternalService::class.java) ?: return
        core.sendLog("app_active", JSONObject().put("new_user", core.isNewUser))
    }
}
