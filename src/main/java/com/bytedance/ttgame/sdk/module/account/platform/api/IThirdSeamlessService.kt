/*
 * Declares a module API with two asynchronous, Activity-bound queries: one delivers a
 * SessionIdResult through an ICallback, and the other reports authentication state as a GSDKError.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api

import android.app.Activity
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.sdk.module.account.platform.pojo.SessionIdResult

/**
 *
 * 合作方 外部SDK
 */
interface IThirdSeamlessService : IModuleApi {

    fun getSessionId(activity: Activity, callback: ICallback<SessionIdResult>)

    fun isAuthenticated(activity: Activity, callback: ICallback<GSDKError>)

}
