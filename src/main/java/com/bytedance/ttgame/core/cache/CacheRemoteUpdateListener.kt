package com.bytedance.ttgame.core.cache

import com.bytedance.ttgame.library.luffy.IRemoteUpdateListener
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener

/** Hands Luffy's remote-settings updates on to the SDK listener it wraps (a null one hears none). */
class CacheRemoteUpdateListener(private val listener: IRemoteConfigListener?) : IRemoteUpdateListener {

    override fun onRemoteUpdate() {
        listener?.onRemoteConfigUpdate()
    }
}
