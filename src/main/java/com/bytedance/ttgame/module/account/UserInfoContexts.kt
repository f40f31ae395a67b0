package com.bytedance.ttgame.module.account

import com.bytedance.ttgame.channel.account.LatestLoginInfoManager
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext

/** The logged-in SDK account ("" and 0 when nobody is), read at each call. */
class TtSdkUserInfoContext : BsdkUserInfoContext {
    override fun getUserId(): String = LatestLoginInfoManager.getUser()?.userId?.toString() ?: ""

    override fun getUserType(): Int = LatestLoginInfoManager.getUser()?.userType ?: 0
}

/** The logged-in channel user, known to the game's servers by the SDK open id. */
class ChannelUserInfoContext : BsdkUserInfoContext {
    override fun getUserId(): String = LatestLoginInfoManager.getUser()?.sdkOpenId?.toString() ?: ""

    override fun getUserType(): Int = LatestLoginInfoManager.getUser()?.userType ?: 0
}
