package com.bytedance.ttgame.main.internal.init

import android.content.Context
import android.util.Log
import com.bytedance.ttgame.core.init.CoreModuleIniter
import com.bytedance.ttgame.core.init.InitResultUtils
import com.bytedance.ttgame.core.init.SdkEngineCallback
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.rocketapi.callback.InitCallback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The init that doesn't wait for the device id (config deviceRegisterOptimization): it sets up the
 * net, starts the device registration in the main process, ends the start, and answers at once
 * with the did known so far ("" on a first run); the ids follow through fetchDeviceInfo.
 */
class UnBlockedInitiator private constructor() {

    private val started = AtomicBoolean()

    fun performInit(context: Context, initCallback: InitCallback?, isMainProcess: Boolean, launchCount: Int) {
        if (started.compareAndSet(false, true)) {
            CoreModuleIniter.initNet(context)
            if (isMainProcess) {
                CoreModuleIniter.initDid(context, object : ICallback<SdkEngineCallback> {
                    override fun onSuccess(result: SdkEngineCallback?) {}

                    override fun onFailed(result: SdkEngineCallback?) {
                        Log.w("gsdk_init", "device register failed: ${result?.code} ${result?.message}")
                    }
                })
            }
            BootManager.getInstance().onTrigger(BootManager.TRIGGER_INIT_END)
            ModuleManager.getService(ILifecycleService::class.java)?.afterSdkInitialized()
        }
        val did = ModuleManager.getService(ICoreInternalService::class.java)?.deviceId
        initCallback?.onSuccess(InitResultUtils.getSucInitResult(did ?: ""))
    }

    companion object {
        private val INSTANCE = UnBlockedInitiator()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
