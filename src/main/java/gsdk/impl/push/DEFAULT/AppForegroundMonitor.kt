package gsdk.impl.push.DEFAULT

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.push.Proxy__PushService
import com.bytedance.ttgame.module.push.PushService
import com.bytedance.ttgame.module.push.api.IPushService

/**
 * Follows the app's activities for push: the app is in the foreground while one is started, and
 * each resume and pause goes to the push service (the desktop red badge).
 */
class AppForegroundMonitor : Application.ActivityLifecycleCallbacks {
    private var started = 0

    private fun service() = (ModuleManager.getService(IPushService::class.java) as? Proxy__PushService)?.proxy as? PushService

    override fun onActivityStarted(activity: Activity) {
        PushService.setForeground(++started > 0)
    }

    override fun onActivityStopped(activity: Activity) {
        started = maxOf(started - 1, 0)
        PushService.setForeground(started > 0)
    }

    override fun onActivityResumed(activity: Activity) {
        service()?.onActivityResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        service()?.onActivityPause(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
