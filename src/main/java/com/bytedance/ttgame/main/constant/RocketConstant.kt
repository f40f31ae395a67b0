package com.bytedance.ttgame.main.constant

import android.os.Process
import android.os.SystemClock

object RocketConstant {

    /** When this process started (wall clock, ms). */
    val applicationStartTime: Long =
        System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())
}
