/*
 * Records notification-guide analytics events: popup shown, button clicked and permission API
 * called. Each method puts the enum's string value and the current time into a JSONObject. It then
 * sends that object under a fixed event name through ICoreInternalService. If no
 * ICoreInternalService is registered, getService yields null, the let block is skipped and the
 * event is silently dropped.
 */
package gsdk.impl.push.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import org.json.JSONObject

/**
 * 通知引导日志埋点类
 * 用于记录通知权限引导相关的用户行为事件
 */
object NotificationGuideLogger {

    /**
     * 记录引导弹窗显示事件
     * @param popupType 弹窗类型（系统首次弹窗 / 自定义非首次弹窗）
     */
    fun logPopupShow(popupType: PopupType) {
        val extra = JSONObject().apply {
            put("popup_type", popupType.value)
            // The timestamp is epoch milliseconds stored as a string, not a number, so readers of
            // the log see a JSON string value.
            put("timestamp", System.currentTimeMillis().toString())
        }

        ModuleManager.getService(ICoreInternalService::class.java)?.let { service ->
            service.sendLog("notification_guide_popup_show", extra)
        }
    }

    /**
     * 记录用户点击弹窗按钮事件
     * @param buttonType 按钮类型（确认 / 取消）
     */
    fun logPopupClick(buttonType: GuideButtonType) {
        val extra = JSONObject().apply {
            put("button_type", buttonType.value)
            put("timestamp", System.currentTimeMillis().toString())
        }

        ModuleManager.getService(ICoreInternalService::class.java)?.let { service ->
            service.sendLog("notification_guide_popup_click", extra)
        }
    }

    /**
     * 记录权限接口被调用事件
     * @param callSource 调用来源（弹窗确认后触发 / 直接调用）
     */
    fun logPermissionCall(callSource: CallSource) {
        val extra = JSONObject().apply {
            put("call_source", callSource.value)
            put("timestamp", System.currentTimeMillis().toString())
        }

        ModuleManager.getService(ICoreInternalService::class.java)?.let { service ->
            service.sendLog("notification_permission_api_call", extra)
        }
    }
}
