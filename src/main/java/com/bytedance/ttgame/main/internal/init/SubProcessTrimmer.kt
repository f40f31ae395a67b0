package com.bytedance.ttgame.main.internal.init

import android.content.Context
import com.bytedance.ttgame.core.init.CoreModuleIniter
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

/**
 * Once the game enables it, the SDK's init in a process other than the main one is cut down to what
 * such a process needs: the net hosts.
 */
object SubProcessTrimmer {

    @Volatile
    private var enabled = false

    fun enable() {
        enabled = true
    }

    fun checkSubProcessFlowValid(context: Context): Boolean = enabled && !ProcessUtils.isInMainProcess(context)

    fun init(context: Context) {
        CoreModuleIniter.initNet(context)
    }
}
