package com.bytedance.ttgame.core.cache

import android.util.Log
import com.bytedance.ttgame.library.luffy.db.IDbInitCallback

/** Logs how the luffy database opened: without it the cache keeps no byte values. */
class CacheInitCallback : IDbInitCallback {

    override fun onDbInit(success: Boolean, error: Throwable?) {
        if (success) {
            Log.i("CacheService", "luffy db ready")
        } else {
            Log.e("CacheService", "luffy db failed to open", error)
        }
    }
}
