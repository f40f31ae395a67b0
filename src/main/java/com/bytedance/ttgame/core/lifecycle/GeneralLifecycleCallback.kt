/*
 * Registered once with the Application, this callback passes every activity event through itself.
 * On each event it first updates its two weak references, then replays the event to each callback
 * in the list. Callers can read mainActivity and topActivity at any time. ignoreMainActivityFlag
 * only affects activities created after it is called. changFlagAfterSdkInitialized only fills a
 * main activity that is missing at the moment it is called.
 */
package com.bytedance.ttgame.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one activity callback: tracks the main activity (the config's mainActivityName, or with
 * the flag ignored, the first activity created; once the SDK is initialized, the top activity when
 * none matched) and the top (last resumed) activity, and hands every event on to the registered
 * callbacks.
 */
class GeneralLifecycleCallback(private val config: SdkConfig, context: Context) : Application.ActivityLifecycleCallbacks {

    /**
     * Copy-on-write, so a callback may register or unregister others while an event is being
     * dispatched; the loop sees the list as it was when the loop began.
     */
    private val callbacks = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()
    private var ignoreMainActivityName = false

    /**
     * Weak, so the tracker never keeps a finished activity alive; a collected activity reads as
     * null and counts as unset.
     */
    var mainActivity: WeakReference<Activity>? = null
        private set
    var topActivity: WeakReference<Activity>? = null
        private set

    fun ignoreMainActivityFlag() {
        ignoreMainActivityName = true
    }

    fun changFlagAfterSdkInitialized() {
        // Example: mainActivityName names a class that never launches, so nothing matched; after
        // init the last resumed activity becomes the main one, sharing the same reference object,
        // or null when none has resumed.
        if (mainActivity?.get() == null) {
            mainActivity = topActivity
        }
    }

    fun registerActivityLifecycleCallbacks(callback: IActivityLifecycleCallback) {
        // addIfAbsent keeps one entry per equal callback, so registering the same callback twice
        // doesn't dispatch each event twice.
        callbacks.addIfAbsent(callback)
    }

    fun unregisterActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks) {
        callbacks.remove(callback)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only the first match is kept while it lives: a second instance of the main class created
        // meanwhile doesn't replace it.
        if (mainActivity?.get() == null && (ignoreMainActivityName || activity.javaClass.name == config.mainActivityName)) {
            mainActivity = WeakReference(activity)
        }
        callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
        callbacks.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = WeakReference(activity)
        callbacks.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        callbacks.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        callbacks.forEach { it.onActivityStopped(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        callbacks.forEach { it.onActivityDestroyed(activity) }
        // Cleared after dispatch, so callbacks can still reach the dying activity through the
        // getters; the identity check leaves a reference to a newer instance untouched.
        if (mainActivity?.get() === activity) mainActivity = null
        if (topActivity?.get() === activity) topActivity = null
    }
}
