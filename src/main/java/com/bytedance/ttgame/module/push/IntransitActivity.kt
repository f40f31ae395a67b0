/*
 * Handles a tap on a push notification in an activity that sets no layout and finishes at the end
 * of onCreate. It builds a PushInfo from the intent, hands it to every registered push callback,
 * reports the click, and closes. A DefaultPushCallback bound to this activity is added when the
 * default callback is enabled or no other callback remains.
 */
package com.bytedance.ttgame.module.push

import android.app.Activity
import android.os.Bundle
import com.bytedance.push.b
import com.bytedance.push.g_2
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.module.push.api.IActivityAwarePushCallback
import com.bytedance.ttgame.module.push.api.PushInfo
import gsdk.impl.push.DEFAULT.DefaultPushCallback
import gsdk.impl.push.DEFAULT.PushManager
import org.json.JSONObject
import java.lang.ref.WeakReference

class IntransitActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val messageFrom = intent.getIntExtra("message_from", 0)
        val pushInfo = PushInfo(intent.getStringExtra("push_url")
                ?: "", intent.getStringExtra("message_extra"))
        // The message may be null, in which case click tracking below is skipped.
        val message = intent.getParcelableExtra("message_data") as g_2?
        PushService.getLogger().i("IntransitActivity", "pushinfo: $pushInfo")
        PushService.getServiceLogger().i("gsdk_push_service", "event: IntransitActivity, pushInfo: $pushInfo")
        val callbacks = PushManager.getInstance().pushCallbacks
        // The default callback of an earlier click holds that click's activity: it is replaced.
        callbacks.removeAll { it is DefaultPushCallback }
        if (PushService.isDefaultCallbackEnabled() || callbacks == null || callbacks.isEmpty()) {
            PushManager.getInstance().pushCallbacks.add(DefaultPushCallback(this))
            PushService.getServiceLogger().i("gsdk_push_service", "add default push callback")
        }
        val weakReference = WeakReference(this)
        // Every callback gets the plain onReceivedPush; those implementing
        // IActivityAwarePushCallback also get a second call with the activity.
        for (callback in PushManager.getInstance().pushCallbacks) {
            callback.onReceivedPush(pushInfo)
            if (callback is IActivityAwarePushCallback) {
                callback.onReceivedPush(weakReference.get(), pushInfo)
            }
        }
        // Click reporting runs unless the intent explicitly says the activity was not opened from
        // a notification; a missing extra counts as true.
        if (intent.getBooleanExtra("from_notification", true)) {
            message?.let {
                val extras = JSONObject()
                // Event extras are copied key by key into a new object, so sender is added without
                // altering the message's own JSON.
                it.eventExtra?.let { pushinfoExtra ->
                    val keys = pushinfoExtra.keys()
                    while (keys.hasNext()) {
                        val next = keys.next()
                        extras.put(next, pushinfoExtra.get(next))
                    }
                }
                extras.put("sender", messageFrom)
                b.getPushService().trackClickPush(this, message, true, extras)
            }
            val jsonObject = JSONObject()
            // If put throws, the object stays empty and the launch log is still sent.
            try {
                jsonObject.put("launch_method", "click_push_*")
            } catch (e: Exception) {
            }
            val iCoreInternalService = ModuleManager.getService(ICoreInternalService::class.java)
            iCoreInternalService?.sendLog("launch_log", jsonObject)
        }
        finish()
    }

    companion object {
    }
}
