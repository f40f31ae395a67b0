/*
 * Identifies which button of the notification guide popup was pressed.
 */
package gsdk.impl.push.DEFAULT

/**
 * 引导弹窗按钮类型
 */
enum class GuideButtonType(val value: String) {
    CONFIRM("confirm"),
    CANCEL("cancel")
}
