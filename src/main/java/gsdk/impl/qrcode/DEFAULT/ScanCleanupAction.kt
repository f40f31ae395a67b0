package gsdk.impl.qrcode.DEFAULT

import android.app.Activity
import android.view.WindowManager

/** Lets the screen turn off again once the scanner stops. */
object ScanCleanupAction : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
