/*
 * Tags each notification-permission API call with where it came from.
 */
package gsdk.impl.push.DEFAULT

/**
 * 调用来源类型
 */
enum class CallSource(val value: String) {
    POPUP_CONFIRM("popup_confirm"),     // 引导弹窗确认后触发的请求
    DIRECT_CALL("direct_call")           // 直接调用接口
}
