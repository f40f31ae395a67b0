package gsdk.impl.qrcode.DEFAULT

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen on while the scanner runs; on stop, the cleanup action is run on the activity. */
class QrScanController(private val activity: Activity) {
    private var cleanupAction: ((Activity) -> Unit)? = null

    fun setCleanupAction(action: (Activity) -> Unit) {
        cleanupAction = action
    }

    fun start() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun stop() {
        cleanupAction?.invoke(activity)
    }
}
