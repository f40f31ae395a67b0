package com.bytedance.ttgame.module.rn.utils

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService

/** The RN engine's remote settings. */
object RNCoreSettings {

    /** Pages decode images with the config that takes the least memory (setting "rn_memory_at_least"). */
    fun isAtLeastMemoryStrategyEnable(): Boolean =
        ModuleManager.getService(ICacheService::class.java)?.optBoolean("rn_memory_at_least", false) ?: false
}
