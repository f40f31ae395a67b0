package com.bytedance.ttgame.core.init

import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import java.util.concurrent.TimeUnit

/**
 * The timer that races the device id request. It looks for the did every [TICK_MS]: with
 * reportDid it answers the did once there is one; with none after the app config's "did_timeout"
 * (ms, default [DEFAULT_TIMEOUT_MS]) it fails with [TIMEOUT_CODE].
 */
class InitTimerUtils {
    companion object {
        const val TIMEOUT_CODE = -909998
        const val TICK_MS = 200L
        const val DEFAULT_TIMEOUT_MS = 15_000L

        fun startTimer(config: SdkConfig, callback: ICallback<SdkEngineCallback>, reportDid: Boolean) {
            val timeoutMs = config.rawConfig?.optLong("did_timeout", DEFAULT_TIMEOUT_MS) ?: DEFAULT_TIMEOUT_MS
            waitForDid(timeoutMs, { did -> if (reportDid) callback.onSuccess(SdkEngineCallback(did, 0, "success")) }) {
                callback.onFailed(SdkEngineCallback(null, TIMEOUT_CODE, "no device id after $timeoutMs ms"))
            }
        }

        /** Looks for the did every [TICK_MS], on the SDK's timer thread, until there is one or timeoutMs passed. */
        fun waitForDid(timeoutMs: Long, onDid: (String) -> Unit, onTimeout: () -> Unit) {
            val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs)
            val scheduler = SchedulerService.getInstance().scheduledExecutor
            lateinit var tick: Runnable
            tick = Runnable {
                val did = ModuleManager.getService(ICoreInternalService::class.java)?.deviceId
                when {
                    !did.isNullOrEmpty() -> onDid(did)
                    System.nanoTime() >= deadline -> onTimeout()
                    else -> scheduler.schedule(tick, TICK_MS, TimeUnit.MILLISECONDS)
                }
            }
            scheduler.execute(tick)
        }
    }
}
