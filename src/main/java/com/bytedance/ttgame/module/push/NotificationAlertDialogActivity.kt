/*
 * Shows a custom notification-permission prompt as an activity and logs its display and each
 * button click through NotificationGuideLogger. Confirm also logs a permission call and opens the
 * notification settings. Both buttons then finish the activity with the push fade animations.
 */
package com.bytedance.ttgame.module.push

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import gsdk.impl.push.DEFAULT.CallSource
import gsdk.impl.push.DEFAULT.GuideButtonType
import gsdk.impl.push.DEFAULT.NotificationGuideLogger
import gsdk.impl.push.DEFAULT.PopupType
import gsdk.impl.push.DEFAULT.PushNotifications

class NotificationAlertDialogActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_permission_alert_dialog)
        this.getWindow().setFlags(1024, 1024)
        this.findViewById<TextView>(R.id.btn_confirm).setOnClickListener { onConfirmClick(this, it) }
        this.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { onCancelClick(this, it) }
        NotificationGuideLogger.logPopupShow(PopupType.CUSTOM_NON_FIRST_RUN)
    }

    private fun onConfirmClick(activity: NotificationAlertDialogActivity, view: View) {
        NotificationGuideLogger.logPopupClick(GuideButtonType.CONFIRM)
        NotificationGuideLogger.logPermissionCall(CallSource.POPUP_CONFIRM)
        PushNotifications.openNotificationSettings()
        activity.finish()
        // overridePendingTransition is called right after finish, so closing uses these fade
        // animations instead of the default transition.
        activity.overridePendingTransition(R.anim.push_fade_in, R.anim.push_fade_out)
    }

    /**
     * Cancel logs only the click: no permission call is recorded and settings are not opened.
     */
    private fun onCancelClick(activity: NotificationAlertDialogActivity, view: View) {
        NotificationGuideLogger.logPopupClick(GuideButtonType.CANCEL)
        activity.finish()
        activity.overridePendingTransition(R.anim.push_fade_in, R.anim.push_fade_out)
    }
}
