package gsdk.impl.push.DEFAULT

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.bytedance.ttgame.module.push.api.IPushCallback
import com.bytedance.ttgame.module.push.api.PushInfo
import java.lang.ref.WeakReference

/**
 * What a click does when the game handles none: opens the push's url in the app (its deep link), or
 * else brings the game to the front.
 */
class DefaultPushCallback(activity: Activity) : IPushCallback {
    private val activity = WeakReference(activity)

    override fun onReceivedPush(pushInfo: PushInfo) {
        val activity = activity.get() ?: return
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        val url = pushInfo.openUrl
        try {
            activity.startActivity(if (url.isNullOrEmpty()) launch else Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(launch)
        }
    }
}
