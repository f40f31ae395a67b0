/*
 * Wraps a caller's account-query callback so each seamless-login account result is first reported
 * as an analytics event and then forwarded unchanged. onSuccess and onFailed only delegate to the
 * two report methods, which log before calling the wrapped callback. If the wrapped callback is
 * null, the event is still logged but nothing is forwarded.
 */
package com.bytedance.ttgame.module.seamless

import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * 获取无缝登录账号信息的回调
 */
internal class AccountsCallback(private val callback: IAccountCallback<SeamlessLoginResult>?) :
    IAccountCallback<SeamlessLoginResult> {

    override fun onFailed(failResult: SeamlessLoginResult?) {
        reportAccountsFailure(failResult)
    }

    override fun onSuccess(successResult: SeamlessLoginResult?) {
        reportAccountsSuccess(successResult)
    }

    /**
     * 获取无缝登录账号信息成功时，上报日志
     */
    fun reportAccountsSuccess(successResult: SeamlessLoginResult?) {
        val accountsJsonArray = JSONArray()
        val resultAccountSets = successResult?.seamlessInfos
        var numberOfSets = 0
        // A null result, a null list and an empty list all report zero sets with an empty array.
        // For example, two infos give a count of 2 and an array of two objects, each with user_id
        // and user_type.
        if (resultAccountSets != null && resultAccountSets.isNotEmpty()) {
            numberOfSets = resultAccountSets.size
            for (seamlessInfo in resultAccountSets) {
                val accountJson = JSONObject()
                accountJson.put("user_id", seamlessInfo.userId)
                accountJson.put("user_type", seamlessInfo.userType)
                accountsJsonArray.put(accountJson)
            }
        }
        AppLogEventUtils.pgsGetAccountRelationSuccess(numberOfSets, accountsJsonArray)

        callback?.onSuccess(successResult)
    }

    /**
     * 获取无缝登录账号信息失败时，上报日志
     */
    fun reportAccountsFailure(failResult: SeamlessLoginResult?) {

        // A null result reports a null error to the failure event.
        AppLogEventUtils.pgsGetAccountRelationFail(failResult?.gsdkError)

        callback?.onFailed(failResult)
    }

}
