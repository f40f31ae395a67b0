/*
 * Wraps the GLog library behind the IGLogService interface, so SDK callers write logs, configure
 * the logger, request uploads and read the log directory through one object. Every public method
 * first reports its own signature to a ModuleApiMonitor (a fixed module id, interface and
 * implementation class names, method name, parameter type names, return type name) and only then
 * does its work. The two-argument level overloads and w/e(tag, msg, Throwable) go to the
 * interface's default bodies via super. The overloads taking GLogPathData call GLog themselves and
 * then pass the path data to insertPathInfo, which writes into GLogPathDB only when the cached
 * middleware config enables backtracking. clearPathInfo removes entries from that same store by
 * module name.
 */
package com.bytedance.ttgame.core.log

import android.content.Context
import com.bytedance.ttgame.glog.api.GLogConfig
import com.bytedance.ttgame.glog.lib.GLog
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.log.GLogPathData
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

/**
 * Keeps no logger reference as a field: every method fetches the logger through GLog.newInstance()
 * at call time, so the only per-object state is the monitor below.
 */
class GLogService : IGLogService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Records the call, then defers to the IGLogService default body through super, so this
     * override adds only the monitor report; the reported parameter list is String then
     * GLogPathData, which tells it apart from the v(tag, msg) report below.
     */
    override fun v(tag: String, data: GLogPathData?) {
        // The module id string is the same in every method here, and parameter names come from the
        // declared types, so a String parameter is reported as java.lang.String and the Unit
        // return as void; the report is made before any delegation, so it is sent even if the
        // delegated call then throws.
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "v",
            arrayOf(
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.v(tag, data)
    }

    /**
     * Same pattern as the GLogPathData overload; only the second reported type name differs,
     * java.lang.String, and that alone separates the two v reports.
     */
    override fun v(tag: String, msg: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "v",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.v(tag, msg)
    }

    /**
     * The d, i, w and e overloads down to e(tag, msg, tr) repeat the v pattern exactly, changing
     * only the method name in the report and the super method called.
     */
    override fun d(tag: String, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "d",
            arrayOf(
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.d(tag, data)
    }

    override fun d(tag: String, msg: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "d",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.d(tag, msg)
    }

    override fun i(tag: String, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "i",
            arrayOf(
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.i(tag, data)
    }

    override fun i(tag: String, msg: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "i",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.i(tag, msg)
    }

    override fun w(tag: String, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "w",
            arrayOf(
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.w(tag, data)
    }

    override fun w(tag: String, msg: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "w",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.w(tag, msg)
    }

    /**
     * Throwable parameters are reported as java.lang.Throwable; tag and tr are non-null Kotlin
     * types, so a Java caller passing null fails on Kotlin's parameter check before the monitor is
     * reached.
     */
    override fun w(tag: String, tr: Throwable) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "w",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.Throwable::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.w(tag, tr)
    }

    /**
     * Three names are reported here, String, String, Throwable, which lets the monitor tell this w
     * apart from w(tag, msg, data) further down, which also takes three arguments.
     */
    override fun w(tag: String, msg: String, tr: Throwable) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "w",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name,
                java.lang.Throwable::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.w(tag, msg, tr)
    }

    override fun e(tag: String, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "e",
            arrayOf(
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.e(tag, data)
    }

    override fun e(tag: String, msg: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "e",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.e(tag, msg)
    }

    override fun e(tag: String, tr: Throwable) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "e",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.Throwable::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.e(tag, tr)
    }

    override fun e(tag: String, msg: String, tr: Throwable) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "e",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name,
                java.lang.Throwable::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        super.e(tag, msg, tr)
    }

    /**
     * Builds a GLogConfig from the four arguments and hands it to GLog; nothing here checks
     * whether init has already run, so each call passes a fresh config to whatever
     * GLog.newInstance() returns.
     */
    override fun init(context: Context, isDebug: Boolean, enableI18n: Boolean, level: Int) {
        // Kotlin Boolean and Int resolve to the primitive classes here, so the reported list is
        // android.content.Context, boolean, boolean, int.
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "init",
            arrayOf(
                android.content.Context::class.java.name,
                Boolean::class.java.name,
                Boolean::class.java.name,
                Int::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        // The builder applies setDebug, setEnableI18n and setLevel before build(); level is passed
        // through unchecked, so its valid range is whatever GLogConfig accepts.
        GLog.newInstance()
            .init(
                GLogConfig.Builder(context)
                    .setDebug(isDebug)
                    .setEnableI18n(enableI18n)
                    .setLevel(level)
                    .build()
            )
    }

    /**
     * The method takes no arguments, so the GLog call uses fixed values for all three of its
     * parameters instead of anything from the caller, and an empty array is reported as the
     * parameter list.
     */
    override fun cloudCollect() {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "cloudCollect",
            arrayOf(),
            java.lang.Void.TYPE.name
        )
        GLog.newInstance().cloudCollect("", 0L, 0L)
    }

    /**
     * The method itself returns nothing, so the caller learns the outcome only through callback;
     * startTime and endTime go to GLog unchanged, with no check that start precedes end.
     */
    override fun activeUploadLog(
        startTime: Long,
        endTime: Long,
        scene: String,
        callback: IGLogUploadCallback
    ) {
        // Both time bounds are primitive longs, so Long.TYPE reports them as long rather than
        // java.lang.Long.
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "activeUploadLog",
            arrayOf(
                java.lang.Long.TYPE.name,
                java.lang.Long.TYPE.name,
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.IGLogUploadCallback::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        // Forwards the GLog upload result to the SDK-level callback
        GLog.newInstance().activeUploadLog(
            startTime,
            endTime,
            scene,
            object : com.bytedance.ttgame.glog.api.IGLogUploadCallback {
                // The anonymous object captures the SDK callback and relays each GLog result to it
                // one-to-one, adapting GLog's own callback type to the SDK's IGLogUploadCallback.
                override fun onSuccess() {
                    callback.onSuccess()
                }

                // msg stays nullable end to end: a null failure message from GLog reaches
                // callback.onFail as null, not converted to an empty string.
                override fun onFail(msg: String?) {
                    callback.onFail(msg)
                }
            }
        )
    }

    /**
     * Writes msg with the path data appended, then offers data to insertPathInfo; an empty msg
     * skips the GLog write entirely but still records the path, so a call with msg empty and
     * non-null data only updates GLogPathDB.
     */
    override fun v(tag: String, msg: String, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "v",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        // Example: msg "start" with null data writes "start"; msg "start" with data whose
        // toString() is "[p]" writes "start[p]", with no separator between them.
        if (msg.isNotEmpty()) {
            val message = StringBuilder()
            message.append(msg)
            // Inside apply, this is the non-null data, and StringBuilder.append(Any) adds its
            // toString(); the safe call skips the block when data is null.
            data?.apply {
                message.append(this)
            }
            GLog.newInstance().v(tag, message.toString())
        }
        // Runs after the write and regardless of msg, so path recording never depends on whether a
        // line was logged.
        insertPathInfo(tag, data)
    }

    /**
     * d, i, w and e with (tag, msg, data) follow the v version step for step; only the GLog level
     * method that receives the composed line differs.
     */
    override fun d(tag: String, msg: String, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "d",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        if (msg.isNotEmpty()) {
            val message = StringBuilder()
            message.append(msg)
            data?.apply {
                message.append(this)
            }
            GLog.newInstance().d(tag, message.toString())
        }
        insertPathInfo(tag, data)
    }

    override fun i(tag: String, msg: String, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "i",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        if (msg.isNotEmpty()) {
            val message = StringBuilder()
            message.append(msg)
            data?.apply {
                message.append(this)
            }
            GLog.newInstance().i(tag, message.toString())
        }
        insertPathInfo(tag, data)
    }

    override fun w(tag: String, msg: String, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "w",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        if (msg.isNotEmpty()) {
            val message = StringBuilder()
            message.append(msg)
            data?.apply {
                message.append(this)
            }
            GLog.newInstance().w(tag, message.toString())
        }
        insertPathInfo(tag, data)
    }

    /**
     * The Throwable reaches GLog only together with a non-empty msg: with msg empty, tr is not
     * logged and only the path data is recorded.
     */
    override fun w(tag: String, msg: String, tr: Throwable, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "w",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name,
                java.lang.Throwable::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        if (msg.isNotEmpty()) {
            val message = StringBuilder()
            message.append(msg)
            data?.apply {
                message.append(this)
            }
            GLog.newInstance().w(tag, message.toString(), tr)
        }
        insertPathInfo(tag, data)
    }

    /**
     * Logs tr under tag with no message text; data is never appended to the log line here, only
     * handed to insertPathInfo.
     */
    override fun w(tag: String, tr: Throwable, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "w",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.Throwable::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        GLog.newInstance().w(tag, tr)
        insertPathInfo(tag, data)
    }

    override fun e(tag: String, msg: String, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "e",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        if (msg.isNotEmpty()) {
            val message = StringBuilder()
            message.append(msg)
            data?.apply {
                message.append(this)
            }
            GLog.newInstance().e(tag, message.toString())
        }
        insertPathInfo(tag, data)
    }

    /**
     * Unlike the other msg-and-data overloads there is no empty-msg check: the line is always
     * written, so an empty msg with null data still sends an empty string together with tr to
     * GLog.
     */
    override fun e(tag: String, msg: String, tr: Throwable, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "e",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name,
                java.lang.Throwable::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        val message = StringBuilder()
        message.append(msg)
        data?.apply {
            message.append(this)
        }
        GLog.newInstance().e(tag, message.toString(), tr)
        insertPathInfo(tag, data)
    }

    /**
     * Same as w(tag, tr, data) at error level: tr is always logged and data goes only to the path
     * store.
     */
    override fun e(tag: String, tr: Throwable, data: GLogPathData?) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "e",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.Throwable::class.java.name,
                com.bytedance.ttgame.main.internal.log.GLogPathData::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        GLog.newInstance().e(tag, tr)
        insertPathInfo(tag, data)
    }

    /**
     * Forwards level, tag and msg straight to GLog's header call without touching GLogPathDB.
     */
    override fun header(level: Int, tag: String, msg: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "header",
            arrayOf(
                Int::class.java.name,
                java.lang.String::class.java.name,
                java.lang.String::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        GLog.newInstance().header(level, tag, msg)
    }

    /**
     * Returns GLog's logDirPath property as is; this report names java.lang.String as the return
     * type, the only method here that does not report void.
     */
    override fun getLogDirPath(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "getLogDirPath",
            arrayOf(),
            java.lang.String::class.java.name
        )
        return GLog.newInstance().logDirPath
    }

    /**
     * Removes path entries for moduleName from GLogPathDB; the removal does not consult the
     * backtrack switch, so it runs even while insertPathInfo is skipping inserts.
     */
    override fun clearPathInfo(moduleName: String, currentStep: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            com.bytedance.ttgame.main.internal.log.IGLogService::class.java.name,
            com.bytedance.ttgame.core.log.GLogService::class.java.name,
            "clearPathInfo",
            arrayOf(
                java.lang.String::class.java.name,
                java.lang.String::class.java.name
            ),
            java.lang.Void.TYPE.name
        )
        GLogPathDB.clear(moduleName)
    }

    // Stores path info only when backtracking is enabled in the cached middleware config
    private fun insertPathInfo(tag: String, data: GLogPathData?) {
        // Both guards must hold: an empty tag or null data returns without touching the cache
        // service at all.
        if (tag.isNotEmpty() && data != null) {
            // A missing cache service yields null, which the safe calls carry through to isEnable,
            // so an absent service counts as disabled.
            val cache = ModuleManager.getService(ICacheService::class.java)
            val jsonObject = cache?.optJsonObject("gsdk_middleware")
            // isEnable is a Boolean?: null when the service or the gsdk_middleware object is
            // missing, false when the key is absent, by optBoolean's default.
            val isEnable = jsonObject?.optBoolean("gsdk_backtrack_enable", false)
            // Comparing with true folds both null and false into the early return; example: a
            // middleware object of {"gsdk_backtrack_enable": true} passes, while {} or a missing
            // middleware object returns.
            if (isEnable != true) {
                return
            }
            // The switch is looked up on every call rather than stored, so each insert follows
            // whatever the cache service returns at that moment.
            GLogPathDB.insert(tag, data)
        }
    }
}
