/*
 * Sets up and drives the Npth crash library behind ICrashService. init configures Npth once per
 * instance: crash filter, upload URLs, ANR monitoring, attached user data, SDK registration, tags
 * and a lifecycle listener, and then gathers component versions on an executor. Each public
 * override logs the call to moduleApiMonitor and then forwards tags, custom params, scene tags or
 * callbacks to Npth. The five-argument reportCrash builds a game crash payload itself on Npth's
 * default handler and uploads it directly. npthAttachUserData is shared state that both init and
 * addCustomParams write into and re-register, and mUseGPMDomain must be set before the upload URLs
 * are read from it.
 */
package com.bytedance.ttgame.module.crash

import android.content.Context
import android.text.TextUtils
import com.bytedance.crash.CrashType
import com.bytedance.crash.Global
import com.bytedance.crash.Npth
import com.bytedance.crash.NpthBus
import com.bytedance.crash.dumper.MemoryInfo
import com.bytedance.crash.entity.Header
import com.bytedance.crash.entity.b
import com.bytedance.crash.monitor.f
import com.bytedance.crash.monitor.h
import com.bytedance.crash.runtime.n
import com.bytedance.crash.upload.CrashUploadHandler
import com.bytedance.crash.upload.e
import com.bytedance.crash.upload.g_2
import com.bytedance.crash.util.y
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.crash.api.ICrashService
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import gsdk.impl.crash.DEFAULT.ActivityLifecycleListener
import gsdk.impl.crash.DEFAULT.AttachUserDataMap
import gsdk.impl.crash.DEFAULT.CommonParamsImpl
import gsdk.impl.crash.DEFAULT.CrashUrlProvider
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class CrashService : ICrashService {

  /**
   * Every override first reports the module, interface, class, method name, parameter types and
   * return type through onApiEnter.
   */
  @JvmField
  val moduleApiMonitor = ModuleApiMonitor()

  private val IS_EMULATOR = "is_emulator"

  /**
   * One map object attached to all crash types; init and addCustomParams add entries and
   * re-register the same object, so a later value for an existing key replaces the earlier one.
   */
  private var npthAttachUserData = AttachUserDataMap()

  /**
   * compareAndSet lets only the first init call on this instance run the body; every later call
   * returns at once.
   */
  private val initialized = AtomicBoolean(false)

  override fun addCustomParams(extraParams: Map<String, String>) {
    moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addCustomParams", arrayOf("java.util.Map"), "void")
    // Entries are merged rather than replaced, so the emulator keys and npthInitTime that init
    // stored stay attached.
    npthAttachUserData.data.putAll(extraParams)
    Npth.addAttachUserData(npthAttachUserData, CrashType.ALL)
    Timber.tag(TAG).d("addCustomParams = $extraParams")
  }

  override fun addTags(tagMap: Map<String, String>) {
    moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addTags", arrayOf("java.util.Map"), "void")
    Npth.addTags(tagMap)
  }

  override fun addSceneTag(sence: String) {
    moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addSceneTag", arrayOf("java.lang.String"), "void")
    // Each call registers a new SceneTagUserData wrapping the given value.
    Npth.addAttachUserData(SceneTagUserData(sence), CrashType.ALL)
  }

  override fun reportCrash(name: String?, reason: String?, stackTrace: String?) {
    moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash", arrayOf("java.lang.String", "java.lang.String", "java.lang.String"), "void")
    Npth.reportGameException(name, reason, stackTrace)
  }

  override fun reportCrash(
    name: String?,
    reason: String?,
    stacktrace: String?,
    filters: Map<String, String>?,
    customParams: Map<String, String>?
  ) {
    moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash", arrayOf("java.lang.String", "java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map"), "void")
    // The report is dropped only when stacktrace, name and reason are all null or empty; any one
    // non-empty value is enough to continue.
    if (TextUtils.isEmpty(stacktrace) && TextUtils.isEmpty(name) && TextUtils.isEmpty(reason)) {
      Timber.w("report content null")
      return
    }

    // The work runs later on Npth's default handler, so this method returns before the upload.
    // crashTime and threadName are taken inside the Runnable, so they record the handler's time
    // and thread, not the caller's.
    n.getDefaultHandler().post(Runnable {
      try {
        NpthBus.getApplicationContext()
        val crashTime = System.currentTimeMillis()
        val threadName = Thread.currentThread().name
        // No header can be built without this object, so the report ends with just a warning.
        val monitor = h.a() as f?

        if (monitor == null) {
          Timber.w("monitor is null")
          return@Runnable
        }

        var crashInfo = b()

        crashInfo.put("data", stacktrace)
        crashInfo.put("crash_type", CrashType.GAME.getName())
        crashInfo.put("crash_time", crashTime)
        crashInfo.put("crash_name", name)
        crashInfo.put("crash_reason", reason)
        crashInfo.put("crash_thread_name", threadName)
        crashInfo.put("process_name", com.bytedance.crash.util.b.a())
        crashInfo.put("app_start_time", Global.g())
        crashInfo.put("upload_scene", "direct")

        MemoryInfo.a(crashInfo.json)

        // The header uses the same crashTime as the payload and this process's pid.
        crashInfo.header = Header.a(monitor, crashTime, CrashType.GAME, android.os.Process.myPid())
        filters?.run {
          this.forEach { entry ->
            crashInfo.addFilter(entry.key, entry.value)
          }
        }

        // Caller customParams are added first and entries from monitor.o().b(CrashType.GAME) after
        // them; addCustom decides which wins on a duplicate key.
        customParams?.run {
          this.forEach { entry ->
            crashInfo.addCustom(entry.key, entry.value)
          }
        }
        val userData: Map<String, String> = monitor.o().b(CrashType.GAME)
        userData.forEach { entry ->
          crashInfo.addCustom(entry.key, entry.value)
        }
        // The target comes from e.a with the GAME type and header.b(). A failed upload is only
        // logged and never retried.
        val isSuccess = g_2.a(com.bytedance.crash.upload.e.a(CrashType.GAME,crashInfo.header.b()),crashInfo.json)

        if (!isSuccess) y.i("upload failed!")

      } catch (th: Throwable) {
        // Any throwable from building or uploading ends here, so nothing escapes onto the handler
        // thread.
        y.e(th)
      }
    })
  }

  override fun setScriptStackCallback(callback: ICrashService.IScriptCallback) {
    moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "setScriptStackCallback", arrayOf("com.bytedance.ttgame.module.crash.api.ICrashService\$IScriptCallback"), "void")
    Npth.setScriptStackCallback(ScriptCallbackAdapter(callback))
  }

  /**
   * Initialize npth.
   *
   */
  fun init(context: Context) {
    if (!initialized.compareAndSet(false, true)) {
      return
    }
    // Falls back to true both when the key is absent and when no cache service is registered.
    val gpmSwitch = ModuleManager.getService(ICacheService::class.java)?.optBoolean(SETTINGS_ID, true) ?: true

    mUseGPMDomain = gpmSwitch

    //set ICrashFilter
    Npth.setCrashFilter(CrashFilterImpl())

    // The URLs are read once, so a later change to mUseGPMDomain does not affect them.
    Npth.getConfigManager().apply {
      setJavaCrashUploadUrl(CrashUrlProvider.provider.getJavaCrashUploadUrl(mUseGPMDomain))
      setLaunchCrashUrl(CrashUrlProvider.provider.getLaunchCrashUrl(mUseGPMDomain))
      setNativeCrashUrl(CrashUrlProvider.provider.getNativeCrashUrl(mUseGPMDomain))

      val coreService = ModuleManager.getService(ICoreInternalService::class.java)
      setDebugMode(coreService?.isDebug() ?: false)
    }

    // check emulator
    var isEmulator = "-1"
    // "-1" lies outside the accepted values, so a missing cache, an exception or an unexpected
    // cached value leaves out both emulator keys.
    var emuType = ""
    try {
      // The !! throws when the cache service is missing; the catch below logs that and keeps the
      // defaults.
      val cachedIsEmulator = ModuleManager.getService(ICacheService::class.java)!!.getString("gsdk_cache_repo", IS_EMULATOR, "-1") as String
      val cachedEmuType = ModuleManager.getService(ICacheService::class.java)!!.getString("gsdk_cache_repo", "emulator_type", "") as String
      Timber.tag(TAG).i("$IS_EMULATOR: $cachedIsEmulator emulator_type: $cachedEmuType")
      emuType = cachedEmuType
      isEmulator = cachedIsEmulator
    } catch (e: Exception) {
      Timber.tag(TAG).i(e.toString())
    }
    // For example, a cached "1" attaches is_emulator="1" together with the cached emulator_type,
    // while "-1" or "true" attaches neither key.
    if ("0" == isEmulator || "1" == isEmulator) {
      npthAttachUserData.data.put(IS_EMULATOR, isEmulator)
      npthAttachUserData.data.put("emulator_type", emuType)
    }
    // The init time is stored as milliseconds in a string, and it is added before the map is
    // registered below.
    npthAttachUserData.data.put("npthInitTime", System.currentTimeMillis().toString())

    Npth.addAttachUserData(npthAttachUserData, CrashType.ALL)

    // This is the same thread that reportCrash posts to, so manual reports run at minimum
    // priority.
    n.getDefaultHandlerThread().priority = Thread.MIN_PRIORITY

    // Any process other than the main one counts as native, and the flag is handed to Global.b
    // before Npth.init.
    val inNativeProcess = !ProcessUtils.isInMainProcess(context)
    // The ANR options are set before Npth.init is called.
    Npth.setOpenNewAnrMonitor(true)
    Npth.setAnrMonitorOpt(true)
    Npth.setANRCheckEnable(true)
    Global.b(inNativeProcess)
    Npth.init(context, CommonParamsImpl())
    Timber.tag(TAG).d("npth init, native = $inNativeProcess")
    // By default regId is 2292 with getSdkVersion; the i18n flavor swaps both for 2293 and
    // getGlobalSdkVersion.
    var regId = 2292
    // By this point Npth is initialised and initialized is true, so a throw here is not redone by
    // calling init again.
    val config = ModuleManager.getService(IGameSdkConfigService::class.java)!!

    var sdkVerison  = config.getSdkVersion()
    if (isI18nFlavor()) {
      regId = 2293
      sdkVerison = ModuleManager.getService(IGameSdkConfigService::class.java)!!.getGlobalSdkVersion()
    }
    Npth.registerSdk(regId, sdkVerison)
    // When the core service or its config is missing, a null value is passed for the tag.
    Npth.addTag("app_id", ModuleManager.getService(ICoreInternalService::class.java)?.getSdkConfig()?.appId)
    Npth.addTag("gpm_id", ModuleManager.getService(ICoreInternalService::class.java)?.getSdkConfig()?.gpmId)
    Npth.addTag("game_id", ModuleManager.getService(ICoreInternalService::class.java)?.getSdkConfig()?.gameId)
    ModuleManager.getService(ILifecycleService::class.java)?.registerActivityLifecycleCallbacks(
      ActivityLifecycleListener()
    )

    // Runs on executor 1 so that gathering versions does not hold up init; nothing is submitted
    // when the service or the executor is missing.
    ModuleManager.getService(ICoreInternalService::class.java)?.getExecutor(1)?.submit {
      try {
        val gsdkSuite = ModuleManager.getGSDKSuite()
        var hasComponent = false
        val specs = JSONObject()
        // Only components with a non-empty version are kept. For example, one component at "1.2.0"
        // and one with an empty version give {"name":"1.2.0"} and hasComponent=true.
        gsdkSuite.components.values.forEach {
          if (it.version.isNotEmpty()) {
            specs.put(it.name, it.version)
            hasComponent = true
          }
        }
        if (hasComponent) {
          val specStr = specs.toString()
          // The provider ignores the crash type and returns a fresh map holding the JSON string
          // under "sdkComponents".
          Npth.addAttachUserData({ type ->
            val map: java.util.HashMap<String, String> = java.util.HashMap()
            map["sdkComponents"] = specStr
            map
          }, CrashType.ALL)
          Timber.tag(TAG).d("update component spec $specStr")
        } else {
          Timber.tag(TAG).d("no isolate component")
        }
      } catch (ex: Throwable) {
        Timber.tag(TAG).w("Exception when fetch componentSpec.", ex)
      }
    }
  }

  override fun setCrashUploadCallback(callback: ICrashService.ICrashUploadCallback) {
    moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "setCrashUploadCallback", arrayOf("com.bytedance.ttgame.module.crash.api.ICrashService\$ICrashUploadCallback"), "void")
    // Installs an adapter around the given callback as the CrashUploadHandler.
    CrashUploadHandler.set(com.bytedance.ttgame.module.crash.CrashUploadCallbackAdapter(callback))
  }

  companion object {

    const val TAG = "CrashService"
    private const val SETTINGS_ID = "monitor_domain_switch"
    private var mUseGPMDomain: Boolean = true //是否使用GPM上报。默认使用

    const val SCENE_TAG_KEY = "scene"
  }
}
