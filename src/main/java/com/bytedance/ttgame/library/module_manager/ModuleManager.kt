package com.bytedance.ttgame.library.module_manager

import android.content.Context
import android.util.Log
import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.library.module_manager.servicemap.__GSDKServiceMap__
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands out the modules' services. `__GSDKServiceMap__` names, for each service interface, the
 * Proxy__ classes that implement it; the first one asked for is built through its no-arg
 * constructor and kept, so every caller shares its state. An interface with no entry, or whose
 * class doesn't load, answers null.
 */
object ModuleManager {

    private const val TAG = "ModuleManager"

    private val services = ConcurrentHashMap<String, Any>()

    /** Keys that failed once; they are not tried again. */
    private val missing = ConcurrentHashMap.newKeySet<String>()

    @get:JvmName("appContextValue")
    var appContext: Context? = null
        private set

    @Volatile
    var isDebug = false
        private set

    fun getAppContext(): Context? = appContext

    fun setAppContext(context: Context?) {
        appContext = context
    }

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    /** The SDK suite the app carries (its asset gsdk_suite.json). */
    fun getGSDKSuite(): GSDKSuite = GSDKSuite.of(appContext)

    /** The suite's component of this name, null when it has none. */
    fun getComponent(name: String): GSDKComponent? = getGSDKSuite().components[name]

    /** The service registered for [clazz]: the first entry of its map row. */
    fun <T> getService(clazz: Class<T>): T? = load(clazz, null)

    /**
     * The service registered for [clazz] whose implementation lies in a package whose last part is
     * [variant] (for example "facebook" for `…platform.facebook.Proxy__FacebookAuthorizeService`).
     */
    fun <T> getService(clazz: Class<T>, variant: String?): T? = load(clazz, variant)

    /** The service a game asks for through `Rocket.getComponent`; null when it isn't there. */
    @Suppress("UNCHECKED_CAST")
    fun <T : IModuleApi?> getPublicService(clazz: Class<T>): T = load(clazz, null) as T

    private fun <T> load(clazz: Class<T>, variant: String?): T? {
        val key = if (variant == null) clazz.name else clazz.name + "#" + variant
        services[key]?.let { return clazz.cast(it) }
        if (key in missing) return null
        synchronized(this) {
            services[key]?.let { return clazz.cast(it) }
            val names = __GSDKServiceMap__.serviceMap[clazz.name]
            val name = if (variant == null) names?.firstOrNull()
            else names?.firstOrNull { it.substringBeforeLast('.').substringAfterLast('.') == variant }
            val instance = try {
                name?.let { clazz.cast(Class.forName(it).getDeclaredConstructor().newInstance()) }
            } catch (e: ReflectiveOperationException) {
                Log.w(TAG, "cannot create $name for $key", e)
                null
            } catch (e: LinkageError) {
                Log.w(TAG, "cannot load $name for $key", e)
                null
            } catch (e: ClassCastException) {
                Log.w(TAG, "$name does not implement $key", e)
                null
            }
            if (instance == null) {
                missing.add(key)
                return null
            }
            services[key] = instance
            return instance
        }
    }
}
