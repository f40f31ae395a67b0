/*
 * A dialog built from the gsdk_upgrade_dialog layout whose buttons only run the given Runnables,
 * so those decide whether the dialog closes; a confirm click never dismisses it by itself.
 */
package gsdk.impl.upgrade.DEFAULT

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.ttgame.module.upgrade.R

/** The SDK's update dialog: the message and a confirm button; without cancel (forced) it can't be dismissed. */
class UpgradeDialog(
    activity: Activity,
    private val message: String,
    private val confirm: Runnable,
    private val cancel: Runnable?
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gsdk_upgrade_dialog)
        // Back-press cancellation exists only with a cancel action, and outside touches never
        // dismiss, so a forced dialog has no way to close from the user's side.
        setCancelable(cancel != null)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.gsdk_upgrade_message)!!.text = message
        findViewById<View>(R.id.gsdk_upgrade_confirm)!!.setOnClickListener { confirm.run() }
        val cancelButton = findViewById<View>(R.id.gsdk_upgrade_cancel)!!
        if (cancel == null) {
            // GONE rather than INVISIBLE, so the button's space is freed in the layout.
            cancelButton.visibility = View.GONE
        } else {
            cancelButton.setOnClickListener { cancel.run() }
            // A back press runs the same cancel action as the button, so every exit the user has
            // is reported.
            setOnCancelListener { cancel.run() }
        }
    }
}
