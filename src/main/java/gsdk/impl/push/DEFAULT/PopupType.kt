/*
 * Distinguishes the system first-run popup from the custom repeat popup.
 */
package gsdk.impl.push.DEFAULT

/** 弹窗类型 */
enum class PopupType(val value: String) {
    SYSTEM_FIRST_RUN("system_first_run"),     // 系统首次弹窗
    CUSTOM_NON_FIRST_RUN("custom_non_first_run") // 自定义非首次弹窗
}
