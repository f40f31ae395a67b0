package com.bytedance.ttgame.main.internal

import android.content.Context
import com.bytedance.ttgame.channel.debugflag.DebugFlagManager
import com.bytedance.ttgame.core.init.CoreModuleIniter

/** Turns debug on at the start when the game switched it on in an earlier run. */
fun openDebug(context: Context) {
    if (DebugFlagManager.get().isDebugOpen(context)) {
        DebugFlagManager.get().startDebug(context)
    }
}

/** Fetches the remote settings. */
fun fetchSettings(context: Context) {
    CoreModuleIniter.updateCache()
}
