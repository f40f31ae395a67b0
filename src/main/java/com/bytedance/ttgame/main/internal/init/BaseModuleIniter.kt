package com.bytedance.ttgame.main.internal.init

import android.content.Context
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.init.CoreModuleIniter
import com.bytedance.ttgame.core.init.SdkEngineCallback
import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The steps of the SDK facade's start: the core steps (CoreModuleIniter), and the start's own
 * timeline (ms since startLaunch, by step) with the events that report it.
 */
object BaseModuleIniter {

    private val timeStamps = ConcurrentHashMap<String, Long>()

    @Volatile
    private var launchStart = System.currentTimeMillis()

    @Volatile
    private var initStart = launchStart

    private fun sinceLaunch() = System.currentTimeMillis() - launchStart

    fun startLaunch(context: Context) {
        launchStart = System.currentTimeMillis()
        timeStamps.clear()
    }

    fun initCache(context: Context) = CoreModuleIniter.initCache(context)

    fun initBootManager(context: Context, sdkConfig: SdkConfig) = CoreModuleIniter.initBootManager(context, sdkConfig)

    /** Starts the SDK's background pool early, so the first tasks of the start don't wait for it. */
    fun initBoost(context: Context) {
        SchedulerService.getInstance().getExecutor(1).execute {}
    }

    fun initAfterConfigReady(context: Context) = CoreModuleIniter.initAfterConfigReady(context)

    fun initTimber() = CoreModuleIniter.initTimber()

    /** Native libraries would be unpacked here; this app ships none compressed, so there is nothing to do. */
    fun initQualitySoCompress(context: Context) {
    }

    fun initDid(context: Context, callback: ICallback<SdkEngineCallback>) = CoreModuleIniter.initDid(context, callback)

    fun updateTimeStamp(step: String) {
        timeStamps[step] = sinceLaunch()
    }

    fun startInit(isMainProcess: Boolean) {
        initStart = System.currentTimeMillis()
        updateTimeStamp("start_init")
    }

    fun sendLoginIdGenerate(isMainProcess: Boolean) {
        val loginId = ModuleManager.getService(IGameSdkConfigService::class.java)?.loginId
        send("gsdk_login_id_generate", JSONObject().put("login_id", loginId).put("main_process", isMainProcess))
    }

    fun sendEndOfAttachBaseContext(isMainProcess: Boolean) {
        send("gsdk_attach_end", JSONObject().put("duration", sinceLaunch()).put("main_process", isMainProcess))
    }

    fun sendEndOfInit() {
        send("gsdk_init_end", JSONObject(timeStamps).put("duration", System.currentTimeMillis() - initStart))
    }

    fun sendGsdkInitializationSuccess(code: Int, message: String, isRepeat: Boolean) {
        send("gsdk_initialization_success", JSONObject().put("code", code).put("message", message)
            .put("repeat", isRepeat).put("duration", System.currentTimeMillis() - initStart))
    }

    private fun send(event: String, params: JSONObject) {
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }
}
