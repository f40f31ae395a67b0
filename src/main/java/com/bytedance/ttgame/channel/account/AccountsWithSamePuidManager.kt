/*
 * The request goes through AccountLoader.post with the session's token. Its outcome is reduced to
 * an OSAccountData that carries either the server's account list and a success error, or only the
 * failing error.
 */
package com.bytedance.ttgame.channel.account

import com.bytedance.ttgame.rocketapi.account.ExtraData
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData
import com.google.gson.Gson

/** The other accounts on the server that share a platform user (puid) with the logged-in one. */
object AccountsWithSamePuidManager {
    fun queryAllOSAccountsList(callback: IAccountCallback<OSAccountData>?) {
        AccountLoader.post("puid/accounts", mapOf("access_token" to LatestLoginInfoManager.getToken())) { data, error ->
            val result = OSAccountData()
            // post gives null data only together with an error, so this branch always has the
            // cause to report.
            if (data == null) {
                result.gsdkError = error
                callback?.onFailed(result)
            } else {
                val list = data.optJSONArray("accounts")
                // A missing accounts array gives an empty list. Otherwise each element is read as
                // a string and parsed by Gson into an ExtraData; for example, three elements give
                // three accounts. list!! is reached only when the length is above zero, so list is
                // not null there.
                result.accounts = (0 until (list?.length() ?: 0)).map { Gson().fromJson(list!!.getString(it), ExtraData::class.java) }
                result.gsdkError = AccountLoader.errors().success.createGSDKError()
                callback?.onSuccess(result)
            }
        }
    }
}
