/*
 * Wraps a caller's unlink callback so each outcome is reported with the unlink scene and elapsed
 * time before being forwarded unchanged.
 */
package com.bytedance.ttgame.module.seamless

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo

/**
 * 取消关联无缝登录账号的回调
 */
internal class UnlinkCallback(
    private val info: SeamlessUnlinkInfo?,
    private val startTime: Long,
    private val callback: IAccountCallback<GSDKError>?
) : IAccountCallback<GSDKError> {

    override fun onFailed(failResult: GSDKError?) {
        reportUnlinkFailure(failResult)
    }

    override fun onSuccess(successResult: GSDKError?) {
        reportUnlinkSuccess(successResult)
    }

    /**
     * 取消关联无缝登录账号到 SDK 成功时，上报日志
     */
    fun reportUnlinkSuccess(e: GSDKError?) {
        // A null unlink info reports scene 0. The duration counts from the startTime given at
        // construction, so it covers the whole unlink request.
        AppLogEventUtils.pgsUnlinkPersonaSuccess(info?.scene ?: 0, System.currentTimeMillis() - startTime);

        callback?.onSuccess(e)
    }


    /**
     * 取消关联无缝登录账号到 SDK 失败时，上报日志
     */
    fun reportUnlinkFailure(e: GSDKError?) {
        // The failure path follows the same scene and duration rules and passes the possibly null
        // error through.
        AppLogEventUtils.pgsUnlinkPersonaFail(
            e,
            info?.scene ?: 0,
            System.currentTimeMillis() - startTime
        )
        callback?.onFailed(e)
    }
}
