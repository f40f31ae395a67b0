/*
 * Exposes key-value storage and remote configuration by forwarding each call to the Luffy
 * singleton. Before forwarding, every method reports the call to a ModuleApiMonitor. init builds
 * the LuffyConfig that the later calls run against: an executor from the scheduler, a main-process
 * flag, SharedPreferences-backed main storage, a blob secondary storage and one request for each
 * SettingsMode. The get, put, remove and clear methods take a repo name from the caller. The
 * single-key contains and the opt methods pass no repo to Luffy.
 */
package com.bytedance.ttgame.core.cache

import android.content.Context

import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.library.luffy.LuffyConfig
import com.bytedance.ttgame.library.luffy.Luffy
import com.bytedance.ttgame.library.luffy.db.LuffyDatabase
import com.bytedance.ttgame.library.luffy.extensions.BlobStorage
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no cache state of its own; every read and write goes through Luffy.getInstance(), so what
 * callers see depends on the config passed in init.
 */
class CacheService : ICacheService {

    /**
     * Shared by every method below. Each method calls onApiEnter once, first, before touching
     * Luffy.
     */
    @JvmField
    val moduleApiMonitor: ModuleApiMonitor = ModuleApiMonitor()

    /**
     * Configures and starts Luffy, then registers a database init callback. The context is
     * nullable and is handed unchanged both to ProcessUtils.isInMainProcess and to Luffy.init.
     */
    override fun init(context: Context?) {
        // The arguments are plain strings: a module tag, the interface name, the implementing
        // class, the method name, the parameter type names in declaration order, and the return
        // type name. Here that is one Context parameter and "void".
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "init", arrayOf("android.content.Context"), "void")
        // Only the builder settings chained below are set here; any other LuffyConfig option keeps
        // whatever value the builder supplies.
        val builder = LuffyConfig.builder()
        // 1 selects the background executor
        val config = builder.executor(SchedulerService.getInstance().getExecutor(1))
            .mainProcess(ProcessUtils.isInMainProcess(context))
            .mainStorage(com.bytedance.ttgame.library.luffy.extensions.SharedPreferencesStorage())
            .secondaryStorage(listOf(BlobStorage()))
            .request(
                listOf(
                    LuffyRequestImpl(SettingsMode.SDK, HashMap()),
                    LuffyRequestImpl(SettingsMode.APP, HashMap()))
            ).build()

        // Runs after build(), so Luffy receives the finished config with both storages and both
        // requests already set.
        Luffy.getInstance().init(context, config)
        // Registered only after Luffy.init has been called.
        LuffyDatabase.INSTANCE.addInitCallback(CacheInitCallback())
    }

    /**
     * Delegates with no arguments, so the work done depends on the config Luffy was given in init.
     */
    override fun update() {
        // A method with no parameters reports an empty type array rather than null.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "update", arrayOf<String>(), "void")
        Luffy.getInstance().update()
    }

    /**
     * Returns Luffy's result for the repo as is, with no filtering or copying in this class.
     */
    override fun getAll(repo: String): Map<String, Any?> {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getAll", arrayOf("java.lang.String"), "java.util.Map")
        return Luffy.getInstance().getAll(repo)
    }

    /**
     * A null defValue is passed through unchanged, so the result may be null even for a missing
     * key.
     */
    override fun getString(repo: String, key: String, defValue: String?): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getString", arrayOf("java.lang.String", "java.lang.String", "java.lang.String"), "java.lang.String")
        return Luffy.getInstance().getString(repo, key, defValue)
    }

    /**
     * The default is a non-null Int, yet the return type is nullable. Whatever Luffy returns, null
     * included, reaches the caller unchanged. The same pattern holds for the other typed getters.
     */
    override fun getInt(repo: String, key: String, defValue: Int): Int? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getInt", arrayOf("java.lang.String", "java.lang.String", "int"), "java.lang.Integer")
        return Luffy.getInstance().getInt(repo, key, defValue)
    }

    override fun getLong(repo: String, key: String, defValue: Long): Long? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getLong", arrayOf("java.lang.String", "java.lang.String", "long"), "java.lang.Long")
        return Luffy.getInstance().getLong(repo, key, defValue)
    }

    override fun getFloat(repo: String, key: String, defValue: Float): Float? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getFloat", arrayOf("java.lang.String", "java.lang.String", "float"), "java.lang.Float")
        return Luffy.getInstance().getFloat(repo, key, defValue)
    }

    override fun getBoolean(repo: String, key: String, defValue: Boolean): Boolean? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getBoolean", arrayOf("java.lang.String", "java.lang.String", "boolean"), "java.lang.Boolean")
        return Luffy.getInstance().getBoolean(repo, key, defValue)
    }

    /**
     * The default array is handed to Luffy as given; this method does not copy it.
     */
    override fun getBytes(repo: String, key: String, defValue: ByteArray): ByteArray? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getBytes", arrayOf("java.lang.String", "java.lang.String", "byte[]"), "byte[]")
        return Luffy.getInstance().getBytes(repo, key, defValue)
    }

    /**
     * Reported to the monitor as "java.util.Set" for both the parameter and the return type; the
     * element type does not appear in the descriptor.
     */
    override fun getStringSet(repo: String, key: String, defValues: Set<String>): Set<String>? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getStringSet", arrayOf("java.lang.String", "java.lang.String", "java.util.Set"), "java.util.Set")
        return Luffy.getInstance().getStringSet(repo, key, defValues)
    }

    /**
     * A null value is forwarded to Luffy as is. What storing null does is decided inside Luffy.
     */
    override fun putString(repo: String, key: String, value: String?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putString", arrayOf("java.lang.String", "java.lang.String", "java.lang.String"), "void")
        Luffy.getInstance().putString(repo, key, value)
    }

    override fun putInt(repo: String, key: String, value: Int) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putInt", arrayOf("java.lang.String", "java.lang.String", "int"), "void")
        Luffy.getInstance().putInt(repo, key, value)
    }

    override fun putLong(repo: String, key: String, value: Long) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putLong", arrayOf("java.lang.String", "java.lang.String", "long"), "void")
        Luffy.getInstance().putLong(repo, key, value)
    }

    override fun putFloat(repo: String, key: String, value: Float) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putFloat", arrayOf("java.lang.String", "java.lang.String", "float"), "void")
        Luffy.getInstance().putFloat(repo, key, value)
    }

    override fun putBoolean(repo: String, key: String, value: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putBoolean", arrayOf("java.lang.String", "java.lang.String", "boolean"), "void")
        Luffy.getInstance().putBoolean(repo, key, value)
    }

    /**
     * Unlike putString and putStringSet, the value parameter is non-null here.
     */
    override fun putBytes(repo: String, key: String, value: ByteArray) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putBytes", arrayOf("java.lang.String", "java.lang.String", "byte[]"), "void")
        Luffy.getInstance().putBytes(repo, key, value)
    }

    /**
     * The set is nullable and is forwarded without checks, like the value in putString.
     */
    override fun putStringSet(repo: String, key: String, values: Set<String>?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putStringSet", arrayOf("java.lang.String", "java.lang.String", "java.util.Set"), "void")
        Luffy.getInstance().putStringSet(repo, key, values)
    }

    /**
     * Removes only the given key within the given repo.
     */
    override fun remove(repo: String, key: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "remove", arrayOf("java.lang.String", "java.lang.String"), "void")
        Luffy.getInstance().remove(repo, key)
    }

    /**
     * Checks a key within the repo the caller names.
     */
    override fun contains(repo: String, key: String): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "contains", arrayOf("java.lang.String", "java.lang.String"), "boolean")
        return Luffy.getInstance().contains(repo, key)
    }

    /**
     * Fixes the repo to "_gsdk_remote_config_repo". For example, contains("k") gives the same
     * answer as contains("_gsdk_remote_config_repo", "k").
     */
    override fun contains(key: String): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "contains", arrayOf("java.lang.String"), "boolean")
        return Luffy.getInstance().contains("_gsdk_remote_config_repo", key)
    }

    /**
     * Clears the named repo in one call; the other repos are not passed to Luffy.
     */
    override fun clear(repo: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "clear", arrayOf("java.lang.String"), "void")
        Luffy.getInstance().clear(repo)
    }

    /**
     * Passes only the key, with no repo argument; the lookup and the null result for a missing key
     * come from Luffy.
     */
    override fun optJsonObject(key: String): JSONObject? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optJsonObject", arrayOf("java.lang.String"), "org.json.JSONObject")
        return Luffy.getInstance().optJsonObject(key)
    }

    /**
     * Reads the key as a JSONArray through Luffy, under the same key-only scheme as optJsonObject.
     */
    override fun optJsonArray(key: String): JSONArray? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optJsonArray", arrayOf("java.lang.String"), "org.json.JSONArray")
        return Luffy.getInstance().optJsonArray(key)
    }

    /**
     * Both the fallback and the return type are non-null, so callers always get a String back.
     */
    override fun optString(key: String, fallback: String): String {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optString", arrayOf("java.lang.String", "java.lang.String"), "java.lang.String")
        return Luffy.getInstance().optString(key, fallback)
    }

    /**
     * Returns Luffy's boolean for the key, or the fallback passed through unchanged.
     */
    override fun optBoolean(key: String, fallback: Boolean): Boolean {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optBoolean", arrayOf("java.lang.String", "boolean"), "boolean")
        return Luffy.getInstance().optBoolean(key, fallback)
    }

    /**
     * The double fallback is forwarded unchanged; any conversion of the stored value happens in
     * Luffy.
     */
    override fun optDouble(key: String, fallback: Double): Double {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optDouble", arrayOf("java.lang.String", "double"), "double")
        return Luffy.getInstance().optDouble(key, fallback)
    }

    /**
     * Uses a primitive int, so this returns no null, unlike getInt.
     */
    override fun optInt(key: String, fallback: Int): Int {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optInt", arrayOf("java.lang.String", "int"), "int")
        return Luffy.getInstance().optInt(key, fallback)
    }

    /**
     * Reported with the primitive "long" as both the parameter and the return descriptor, unlike
     * getLong, which reports "java.lang.Long".
     */
    override fun optLong(key: String, fallback: Long): Long {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optLong", arrayOf("java.lang.String", "long"), "long")
        return Luffy.getInstance().optLong(key, fallback)
    }

    /**
     * Wraps the caller's listener in a CacheRemoteUpdateListener before registering it. Luffy
     * therefore receives a wrapper object even when listener is null. isCareAboutForceUpdate is
     * forwarded unchanged.
     */
    override fun addRemoteUpdateListener(
        key: String,
        listener: IRemoteConfigListener?,
        isCareAboutForceUpdate: Boolean
    ) {
        // The type array lists all three parameters in order, ending with the primitive "boolean"
        // for the force-update flag.
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "addRemoteUpdateListener", arrayOf("java.lang.String", "com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener", "boolean"), "void")
        Luffy.getInstance().addRemoteUpdateListener(key, CacheRemoteUpdateListener(listener), isCareAboutForceUpdate)
    }
}
