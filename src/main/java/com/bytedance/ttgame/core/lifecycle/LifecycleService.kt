/*
 * Serves as the SDK's lifecycle service by registering one GeneralLifecycleCallback on the
 * Application and forwarding every other call to it. init must run first, because it creates that
 * callback. Until then the forwarding methods do nothing and both activity getters return null.
 * Each public method first reports its method name, owning interface, implementing class,
 * parameter types and return type to moduleApiMonitor, and only then does its work.
 */
package com.bytedance.ttgame.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context

import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

import java.lang.ref.WeakReference

class LifecycleService : ILifecycleService {

    /**
     * Null until init runs, which is why every use below goes through a safe call.
     */
    private var lifecycleCallback: GeneralLifecycleCallback? = null

    @JvmField
    val moduleApiMonitor : ModuleApiMonitor = ModuleApiMonitor()

    override fun init(context: Context, config: SdkConfig, isDebug: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService",
            "com.bytedance.ttgame.core.lifecycle.LifecycleService",
            "init",
            arrayOf("android.content.Context", "com.bytedance.ttgame.core.SdkConfig", "boolean"),
            "void");
        // The context passed in must be the Application itself: the cast below throws
        // ClassCastException for an Activity or any other Context, and by then lifecycleCallback
        // has already been assigned.
        lifecycleCallback = GeneralLifecycleCallback(config, context)
        if (isDebug) {
            // In debug mode the flag is ignored before the callback is registered, so the change
            // holds from the very first lifecycle event.
            lifecycleCallback?.ignoreMainActivityFlag()
        }
        (context as Application).registerActivityLifecycleCallbacks(lifecycleCallback)
    }

    override fun afterSdkInitialized() {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService",
            "com.bytedance.ttgame.core.lifecycle.LifecycleService",
            "afterSdkInitialized",
            arrayOf(),
            "void");
        // Lets the callback change its flag once SDK setup is complete; this does nothing if init
        // never ran.
        lifecycleCallback?.changFlagAfterSdkInitialized()
    }

    override fun registerActivityLifecycleCallbacks(callback: IActivityLifecycleCallback) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService",
            "com.bytedance.ttgame.core.lifecycle.LifecycleService",
            "registerActivityLifecycleCallbacks",
            arrayOf("com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback"),
            "void");
        // Callbacks added here go to the wrapped callback, not to the Application, so they are
        // silently dropped if init has not run.
        lifecycleCallback?.registerActivityLifecycleCallbacks(callback)
    }

    override fun unregisterActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService",
            "com.bytedance.ttgame.core.lifecycle.LifecycleService",
            "unregisterActivityLifecycleCallbacks",
            arrayOf("android.app.Application\$ActivityLifecycleCallbacks"),
            "void");
        // Takes a platform ActivityLifecycleCallbacks rather than the IActivityLifecycleCallback
        // type that registration accepts.
        lifecycleCallback?.unregisterActivityLifecycleCallbacks(callbacks)
    }

    override fun getMainActivity(): WeakReference<Activity>? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService",
            "com.bytedance.ttgame.core.lifecycle.LifecycleService",
            "getMainActivity",
            arrayOf(),
            "java.lang.ref.WeakReference");
        // Weak references, so callers must check get() for null once the activity has been
        // collected.
        return lifecycleCallback?.mainActivity
    }

    override fun getTopActivity(): WeakReference<Activity>? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService",
            "com.bytedance.ttgame.core.lifecycle.LifecycleService",
            "getTopActivity",
            arrayOf(),
            "java.lang.ref.WeakReference");
        return lifecycleCallback?.topActivity
    }
}
