/*
 * Boots the game SDK in two phases and passes later calls on to services looked up through
 * ModuleManager. setSDKConfig stores config overrides. initAfterAttachBaseContext parses the app's
 * config, merges the overrides and sets up core data, boot manager and lifecycle. It must run
 * before init, because init's device-id path dereferences config with !!. init sets up networking
 * and, in the main process, starts one device-id request plus a timer that share one engine
 * callback. The caller gets one result once both the channel flag and the device-id flag in
 * initWrapper are true, or a failure if the engine reports one.
 */
package com.bytedance.ttgame.channel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.init.ConfigParserCommon
import com.bytedance.ttgame.core.init.CoreModuleIniter
import com.bytedance.ttgame.core.init.InitResultUtils
import com.bytedance.ttgame.core.init.InitTimerUtils
import com.bytedance.ttgame.core.init.InitWraper
import com.bytedance.ttgame.core.init.MainActivityTaskLifecycleCallback
import com.bytedance.ttgame.core.init.SdkEngineCallback
import com.bytedance.ttgame.core.net.TTNetUtil
import com.bytedance.ttgame.core.net.TTRetrofitFactory
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.rocketapi.IRocketMiniApi
import com.bytedance.ttgame.rocketapi.callback.ILibLoader
import com.bytedance.ttgame.rocketapi.callback.InitCallback
import com.bytedance.ttgame.rocketapi.callback.InitResult
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import timber.log.Timber

class RocketMiniChannel : IRocketMiniApi {
    /**
     * Log tag used only when init is called again after a finished init.
     */
    private val TAG = "gsdk_init"

    /**
     * Null until initAfterAttachBaseContext parses it, and read with !! by both init paths and
     * initDid after that.
     */
    private var config: ConfigParserCommon.Config? = null
    /**
     * Applied only if set before initAfterAttachBaseContext, and only when it is non-null and
     * non-empty.
     */
    private var mSDKConfigMap: Map<String, Any?>? = null
    /**
     * Looked up at construction and again once the app context is set, so a service missing at
     * first can still be found.
     */
    private var lifecycleService: ILifecycleService? = null
    /**
     * Set true only at the end of a full init, and never cleared, so every later init call takes
     * the repeat branch.
     */
    private val initialized: AtomicBoolean = AtomicBoolean(false)
    /**
     * Never reset here, so initDid sends the device-id request and starts its timer at most once
     * per instance.
     */
    private val didRequesting: AtomicBoolean = AtomicBoolean(false)
    /**
     * Engine answers are posted here so initWrapper flags and initReported are read and written on
     * the main looper.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the two readiness flags: init sets the channel one and a non-empty did sets the did
     * one. clearInitWraper resets both on any failure.
     */
    private var initWrapper: InitWraper = InitWraper()
    /**
     * Set by the first full init before initDid runs, so engine answers can reach the caller.
     */
    private var initCallback: InitCallback? = null
    // One init result reaches initCallback: the did request and its timer share engineCB.
    private val initReported: AtomicBoolean = AtomicBoolean(false)

    /**
     * Exposed as a plain field for Java callers. Every override reports its entry here first,
     * passing interface, class, method, parameter types and return type as strings.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * May leave lifecycleService null if no implementation is registered yet; the ?. calls then do
     * nothing.
     */
    init {
        lifecycleService =
            ModuleManager.getService(ILifecycleService::class.java)
    }

    /**
     * Only stores the map; nothing reads it until the next initAfterAttachBaseContext.
     */
    override fun setSDKConfig(sdkConfigMap: Map<String, Any?>) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "setSDKConfig",
            arrayOf("java.util.Map"),
            "void"
        )
        this.mSDKConfigMap = sdkConfigMap
    }

    /**
     * Returns null when no core service is registered.
     */
    override fun getSDKConfig(): SdkConfig? {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "getSDKConfig",
            arrayOf(),
            "com.bytedance.ttgame.core.SdkConfig"
        )
        val coreService = ModuleManager.getService(ICoreInternalService::class.java)
        return coreService?.getSdkConfig()
    }

    /**
     * Order matters: the app context is set first so later service lookups and initers can use it.
     * Config is parsed before SdkCoreData and the boot manager, which both take pieces of it.
     */
    override fun initAfterAttachBaseContext(context: Context) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "initAfterAttachBaseContext",
            arrayOf("android.content.Context"),
            "void"
        )
        // The application context is kept rather than the given one, so no activity outlives its
        // lifecycle.
        val appContext = context.applicationContext
        ModuleManager.setAppContext(appContext)

        lifecycleService =
            ModuleManager.getService(ILifecycleService::class.java)

        // The file config is parsed first and the caller's map then overwrites it, so map values
        // win on any shared key.
        val configParser = ConfigParserCommon()
        config = configParser.parseConfig(appContext)
        if (mSDKConfigMap != null && mSDKConfigMap!!.isNotEmpty()) {
            configParser.updateSDKConfig(config,  mSDKConfigMap!!)
        }
        SdkCoreData.getInstance().init(appContext, config?.sdkConfig, config?.channelConfig)
        // Debug defaults to false when config or sdkConfig is missing.
        ModuleManager.setDebug(config?.sdkConfig?.mIsDebug ?: false)


        // Read after SdkCoreData.init, so the flag reflects core data as set up at this point.
        if (SdkCoreData.getInstance().isEnableCacheService()) {
            CoreModuleIniter.initCache(appContext)
        }
        // Requires the parsed config to carry an sdkConfig; the !! throws otherwise, before the
        // lifecycle step below.
        CoreModuleIniter.initBootManager(
            appContext,
            config?.sdkConfig!!
        )
        CoreModuleIniter.initAfterConfigReady(appContext)
        CoreModuleIniter.initTimber()
        CoreModuleIniter.initEventService()

        // Lifecycle setup and the main-activity callback are registered only when sdkConfig
        // exists.
        if (config != null && config?.sdkConfig != null) {
            lifecycleService?.init(appContext, config?.sdkConfig!!, false)
            lifecycleService?.registerActivityLifecycleCallbacks(
                MainActivityTaskLifecycleCallback()
            )
        }

        // Marks the end of the attach phase for the boot manager, first the end trigger and then
        // the idle trigger.
        BootManager.getInstance().onTrigger(BootManager.TRIGGER_ATTACH_END)
        BootManager.getInstance().onTrigger(BootManager.TRIGGER_ATTACH_IDLE)
    }

    /**
     * Records the main process name before the one-argument version runs, so process checks made
     * after this see that name.
     */
    override fun initAfterAttachBaseContext(context: Context, mainProcessName: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "initAfterAttachBaseContext",
            arrayOf("android.content.Context", "java.lang.String"),
            "void"
        )
        ProcessUtils.changeMainRunningProcessName(mainProcessName)
        initAfterAttachBaseContext(context)
    }

    /**
     * A first call does the full setup and flips initialized. Any later call only re-reports a
     * result, and only in the main process.
     */
    override fun init(context: Context, initCallback: InitCallback) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "init",
            arrayOf("android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback"),
            "void"
        )
        val appContext = context.applicationContext
        // Forwards init results to the caller's callback
        val initCBWrapper = object : InitCallback {
            override fun onSuccess(initResult: InitResult?) {
                initCallback.onSuccess(initResult)
            }

            override fun onFailed(error: GSDKError?) {
                initCallback.onFailed(error)
            }
        }

        // Repeat calls skip initReported, so each one can get its own result. In other processes
        // they return with no callback at all.
        if (initialized.get()) {
            Timber.tag(TAG).i("gsdk has already been initialized! retry get init result")
            if (!ProcessUtils.isInMainProcess(appContext)) {
                return
            }

            // A known device id answers at once. Without one, a timer is started with an adapter
            // that turns the engine answer into an InitResult or GSDKError.
            if (!TextUtils.isEmpty(getDeviceID())) {
                initCBWrapper.onSuccess(
                    InitResultUtils.getSucInitResult(getDeviceID())
                )
            } else {
                // Adapts the device id engine result to the init callback
                val callbackICallback = object : ICallback<SdkEngineCallback> {
                    // A null engine answer is dropped, so the caller hears nothing from this path.
                    override fun onSuccess(sdkEngineCallback: SdkEngineCallback?) {
                        if (sdkEngineCallback == null) {
                            return
                        }
                        val initResult = InitResult()
                        initResult.did = sdkEngineCallback.did
                        initResult.code = sdkEngineCallback.code
                        initCBWrapper.onSuccess(initResult)
                    }

                    override fun onFailed(sdkEngineCallback: SdkEngineCallback?) {
                        if (sdkEngineCallback == null) {
                            return
                        }
                        initCBWrapper.onFailed(
                            GSDKError(
                                sdkEngineCallback.code,
                                sdkEngineCallback.message
                            )
                        )
                    }
                }
                InitTimerUtils.startTimer(
                    config!!.sdkConfig!!,
                    callbackICallback,
                    true
                )
            }
            return
        }

        // Networking is set up in every process, before the cache update and the main-process
        // retrofit setup.
        CoreModuleIniter.initNet(appContext)

        if (SdkCoreData.getInstance().isEnableCacheService()) {
            CoreModuleIniter.updateCache()
        }
        // Stored before initDid so the posted engine callbacks can reach it.
        this.initCallback = initCallback

        // Retrofit, config-service values, the device-id request, toasts and saved environment
        // flags happen only in the main process.
        if (ProcessUtils.isInMainProcess(appContext)) {
            if (config != null && config?.sdkConfig != null) {
                // Missing values fall back to false for the flag and "prod" for the header, so a
                // fresh install uses those defaults.
                val preferences =
                    appContext.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE)
                val boeFlag = preferences.getBoolean("boe_flag_open", false)
                val boeHeader = preferences.getString("boe_header", "prod") ?: "prod"

                // The version code is turned into a string by joining it to an empty string.
                TTRetrofitFactory.init(
                    appContext.packageName,
                    "" + AppInfoUtil.getAppVersionCode(appContext),
                    boeFlag, boeHeader
                )
                val gmPatchVersion = SpUtil.getSharedPreferences(
                        "gm_patch_version",
                        appContext
                )


                // Each setter looks the config service up again, and the !! throws if it is not
                // registered.
                ModuleManager.getService(
                    IGameSdkConfigService::class.java
                )!!
                    .setGMPatchVersion(gmPatchVersion)
                ModuleManager.getService(
                    IGameSdkConfigService::class.java
                )!!
                    .setLoginId()
                ModuleManager.getService(
                    IGameSdkConfigService::class.java
                )!!
                    .setUiFlag(-1)
                ModuleManager.getService(
                    IGameSdkConfigService::class.java
                )!!
                    .setBoeHeader(boeHeader)
                // Sends the device-id request once. Its answer may arrive before or after the rest
                // of init finishes.
                initDid(appContext)

                // Each enabled flag shows its own short toast, so up to three can appear in a row.
                if (config!!.sdkConfig!!.mIsSandBox) {
                    Toast.makeText(appContext, "当前所处的环境为沙箱环境", Toast.LENGTH_SHORT).show()
                }
                if (config!!.sdkConfig!!.mIsBoe) {
                    Toast.makeText(appContext, "当前所处的环境为Boe环境", Toast.LENGTH_SHORT).show()
                }
                if (SdkCoreData.getInstance().isDebug()) {
                    Toast.makeText(appContext, "开启debug模式", Toast.LENGTH_SHORT).show()
                }

                // The current boe and sandbox flags are saved in the same preferences file read
                // above, for the next launch to compare.
                SpUtil.setSharedPreferences(
                        "shared_prefs_doraemon",
                        "is_boe_last",
                        config!!.sdkConfig!!.mIsBoe,
                        appContext
                )
                SpUtil.setSharedPreferences(
                        "shared_prefs_doraemon",
                        "is_sandbox_last",
                        config!!.sdkConfig!!.mIsSandBox,
                        appContext
                )
            }
        }

        // Runs in every process, after the main-process block.
        BootManager.getInstance().onTrigger(BootManager.TRIGGER_INIT_END)
        lifecycleService?.afterSdkInitialized()

        initialized.compareAndSet(false, true)

        // Runs on every full init, but keeps any UUID already set.
        tryAddClientUUid()

        // Handles the did-first order. If the did answer came earlier, it set isDidInitSuccess but
        // could not report while the channel flag was false, so the report happens here with an
        // empty InitResult. In other processes initDid never ran, so nothing is reported here.
        initWrapper.isChannelInitSuccess = true
        if (initWrapper.isDidInitSuccess && initReported.compareAndSet(false, true)) {
            initCallback.onSuccess(InitResult())
        }
    }

    /**
     * Returns null when the core service is missing. The repeat branch in init treats null and
     * empty alike, as "no id yet".
     */
    override fun getDeviceID(): String? {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "getDeviceID",
            arrayOf(),
            "java.lang.String"
        )
        val coreService = ModuleManager.getService(ICoreInternalService::class.java)
        return coreService?.getDeviceId()
    }

    /**
     * Uses the public service registry, not the internal getService used elsewhere here.
     */
    override fun <T : IModuleApi?> getComponent(clazz: Class<T>): T {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "getComponent",
            arrayOf("java.lang.Class"),
            "com.bytedance.ttgame.framework.module.spi.IModuleApi"
        )
        return ModuleManager.getPublicService(clazz)
    }

    /**
     * Passes null through unchanged. It does nothing if no core service is registered.
     */
    override fun setLibraryLoader(libLoader: ILibLoader?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "setLibraryLoader",
            arrayOf("com.bytedance.ttgame.rocketapi.callback.ILibLoader"),
            "void"
        )
        val coreService = ModuleManager.getService(ICoreInternalService::class.java)
        coreService?.setLibraryLoader(libLoader)
    }

    /**
     * Creates a new UUID only when none is stored.
     */
    private fun tryAddClientUUid() {
        Timber.tag("Channel").d("tryAddClientUUid -> ")
        val uuid = TTNetUtil.getClientUUID()
        if (uuid == null) {
            TTNetUtil.setClientUUID(TTNetUtil.createNewUUID())
        }
    }

    /**
     * The same engineCB goes to both the request and the timer, so either one can settle the
     * result. Each path checks initReported before calling the caller.
     */
    private fun initDid(context: Context) {
        if (didRequesting.compareAndSet(false, true)) {
            val engineCB: ICallback<SdkEngineCallback> = object : ICallback<SdkEngineCallback> {
                override fun onSuccess(sdkEngineCallback: SdkEngineCallback?) {
                    mainHandler.post(Runnable {
                        // A null success is treated as a failure with a fixed code and message,
                        // and both readiness flags are cleared.
                        if (sdkEngineCallback == null) {
                            clearInitWraper()
                            if (initCallback != null && initReported.compareAndSet(false, true)) {
                                initCallback!!.onFailed(
                                    GSDKError(
                                        -909999,
                                        "gsdk init error"
                                    )
                                )
                            }
                            return@Runnable
                        }

                        // Example: a did that is present while the channel flag is already true
                        // reports success with that did and the engine code. If init has not
                        // finished, only the did flag is set and init reports later.
                        if (!TextUtils.isEmpty(sdkEngineCallback.did)) {
                            initWrapper.isDidInitSuccess = true
                            val initResult = InitResult()
                            initResult.did = sdkEngineCallback.did
                            initResult.code = sdkEngineCallback.code
                            // Reported once, when the channel side of init has finished too.
                            if (initCallback != null && initWrapper.isChannelInitSuccess && initReported.compareAndSet(false, true)) {
                                initCallback!!.onSuccess(initResult)
                            }
                        } else {
                            clearInitWraper()
                            if (initCallback != null && initReported.compareAndSet(false, true)) {
                                initCallback!!.onFailed(
                                    GSDKError(
                                        sdkEngineCallback.code,
                                        sdkEngineCallback.message
                                    )
                                )
                            }
                        }
                    })
                }

                // The flags are cleared even for a null answer, but only a non-null one sends a
                // failure to the caller.
                override fun onFailed(sdkEngineCallback: SdkEngineCallback?) {
                    mainHandler.post(Runnable {
                        clearInitWraper()
                        if (sdkEngineCallback == null) {
                            return@Runnable
                        }
                        if (initCallback != null && initReported.compareAndSet(false, true)) {
                            initCallback!!.onFailed(
                                GSDKError(
                                    sdkEngineCallback.code,
                                    sdkEngineCallback.message
                                )
                            )
                        }
                    })
                }
            }

            // The request is sent before the timer starts. Both share engineCB, whose answers go
            // through initReported.
            CoreModuleIniter.initDid(
                context,
                engineCB
            )
            InitTimerUtils.startTimer(
                config!!.sdkConfig!!,
                engineCB,
                false
            )
        }
    }

    /**
     * It does nothing if the monitor log service is missing.
     */
    override fun monitorEvent(
        event: String?,
        commonParam: JSONObject?,
        category: JSONObject?,
        metric: JSONObject?
    ) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "monitorEvent",
            arrayOf("java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"),
            "void"
        )
        ModuleManager.getService(ISdkMonitorLogService::class.java)?.monitorEvent(
            event,
            commonParam,
            category,
            metric
        )
    }

    /**
     * Only stores the flag in SdkCoreData; nothing in this class reads it back.
     */
    override fun enableCronet(enable: Boolean) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "enableCronet",
            arrayOf("boolean"),
            "void"
        )
        SdkCoreData.getInstance().setEnableCronet(enable)
    }

    /**
     * The cache checks in initAfterAttachBaseContext and init read SdkCoreData, so a call made
     * after those methods does not change what they already did.
     */
    override fun enableCacheService(enable: Boolean) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "enableCacheService",
            arrayOf("boolean"),
            "void"
        )
        SdkCoreData.getInstance().setEnableCacheService(enable)
    }

    /**
     * It does nothing if the monitor log service is missing.
     */
    override fun monitorCommonLog(eventName: String?, metric: JSONObject?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "monitorCommonLog",
            arrayOf("java.lang.String", "org.json.JSONObject"),
            "void"
        )
        ModuleManager.getService(ISdkMonitorLogService::class.java)
            ?.monitorCommonLog(eventName, metric)
    }

    /**
     * Without a log service the call does nothing, and callback is never called.
     */
    override fun uploadLog(
        startTime: Long,
        endTime: Long,
        scene: String,
        callback: IGLogUploadCallback
    ) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.rocketapi.IRocketMiniApi",
            "com.bytedance.ttgame.channel.RocketMiniChannel",
            "uploadLog",
            arrayOf("long", "long", "java.lang.String", "com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"),
            "void"
        )
        ModuleManager.getService(IGLogService::class.java)?.activeUploadLog(
            startTime, endTime, scene, callback
        )
    }

    /**
     * Both flags are cleared so a later did answer cannot report success until init sets the
     * channel flag again.
     */
    private fun clearInitWraper() {
        initWrapper.isChannelInitSuccess = false
        initWrapper.isDidInitSuccess = false
    }
}
