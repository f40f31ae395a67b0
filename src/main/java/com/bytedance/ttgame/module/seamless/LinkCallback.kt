/*
 * Wraps a caller's link callback so that link success or failure is reported with the elapsed
 * time, then forwarded unchanged.
 */
package com.bytedance.ttgame.module.seamless

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.rocketapi.account.IAccountCallback

/**
 * 关联无缝登录账号到 SDK 的回调
 */
internal class LinkCallback(
    private val startTime: Long,
    private val callback: IAccountCallback<GSDKError>?
) : IAccountCallback<GSDKError> {


    override fun onFailed(failResult: GSDKError?) {
        reportLinkFailure(failResult)
    }

    override fun onSuccess(successResult: GSDKError?) {
        reportLinkSuccess(successResult)
    }

    /**
     * 关联无缝登录账号到 SDK 成功时，上报日志
     */
    fun reportLinkSuccess(successResult: GSDKError?) {
        // Elapsed time counts from the startTime set by the caller when the link request began.
        // For example, a start of 1000 and a current time of 1350 report 350 ms.
        AppLogEventUtils.pgsLinkPersonaSuccess(System.currentTimeMillis() - startTime);

        callback?.onSuccess(successResult)
    }


    /**
     * 关联无缝登录账号到 SDK 失败时，上报日志
     */
    fun reportLinkFailure(failResult: GSDKError?) {
        // The failure event carries the possibly null error along with the same duration.
        AppLogEventUtils.pgsLinkPersonaFail(
            failResult,
            System.currentTimeMillis() - startTime
        )
        callback?.onFailed(failResult)
    }
}
