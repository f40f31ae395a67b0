/*
 * An activity lifecycle hook that starts the pay channel from the first created activity and keeps
 * the pay adapter pointing at the resumed one.
 */
package com.bytedance.ttgame.channel.adapter

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

class QooLifecycle(private val channel: ChannelAdapterPay) : Application.ActivityLifecycleCallbacks {
    var channelInitSucc = false
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Log.d("Pay_TapTap", "onActivity created")
        // The flag makes `channelInit` run only on the first `onActivityCreated`, even as later
        // activities are created.
        if (!channelInitSucc) {
            channel.channelInit(activity)
            channelInitSucc = true
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        // Each resume replaces `mActivity`, so it tracks the latest foreground activity.
        channel.mActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
