/*
 * init must run first to turn on the echo; each log call then makes one GLog write and, when echo
 * is on, one logcat line at the matching priority.
 */
package com.bytedance.ttgame.main.internal.log

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.bytedance.ttgame.glog.lib.GLog
import com.bytedance.ttgame.main.internal.IMainInternalService

/**
 * The SDK's alog: writes to the GLog file log, and echoes to logcat when the app is debuggable.
 */
object LogManager {

    @Volatile
    private var echo = false

    fun init(context: Context) {
        // Until init runs echo stays false; the flag comes from the app's own debuggable bit.
        echo = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    fun log(level: IMainInternalService.LogLevel, tag: String, msg: String) {
        val glog = GLog.newInstance()
        // e.g. WARN writes glog.w and yields Log.WARN (5) for the echo.
        val priority = when (level) {
            IMainInternalService.LogLevel.VERBOSE -> Log.VERBOSE.also { glog.v(tag, msg) }
            IMainInternalService.LogLevel.DEBUG -> Log.DEBUG.also { glog.d(tag, msg) }
            IMainInternalService.LogLevel.INFO -> Log.INFO.also { glog.i(tag, msg) }
            IMainInternalService.LogLevel.WARN -> Log.WARN.also { glog.w(tag, msg) }
            IMainInternalService.LogLevel.ERROR -> Log.ERROR.also { glog.e(tag, msg) }
        }
        if (echo) {
            Log.println(priority, tag, msg)
        }
    }
}
