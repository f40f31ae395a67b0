package com.bytedance.ttgame.channel.account

import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.rocketapi.account.ExtraData
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo

/**
 * The session: who is logged in and with which token. One for the process, whichever LoginDelegate
 * logged the user in; a new start of the app begins logged out (auto-login picks the history up).
 */
object LatestLoginInfoManager {

    @Volatile
    private var user: ExtraData? = null

    @Volatile
    private var latestUserInfo: LatestUserInfo? = null

    fun getGsdkAccountIsLogin(): Boolean = user != null

    fun getUser(): ExtraData? = user

    /** The access token of the session, "" when logged out. */
    fun getToken(): String = user?.token ?: ""

    fun getLatestUserInfo(): LatestUserInfo? = latestUserInfo

    fun setLatestUserInfo(info: LatestUserInfo?) {
        latestUserInfo = info
    }

    /** user becomes the session; the next start may log it in again by itself. */
    fun onLogin(user: ExtraData) {
        this.user = user
        latestUserInfo = LatestUserInfo().apply {
            userId = user.userId
            sdkOpenId = user.sdkOpenId.toString()
            userType = user.userType
            isGuest = user.isGuest
            nickname = user.nickname
            avatarUrl = user.avatarUrl
            accessToken = user.token
            loginTime = user.loginTime
        }
        ModuleManager.getService(IGameSdkConfigService::class.java)?.apply {
            setAccessToken(user.token ?: "")
            setUniqueId(user.sdkOpenId.toString())
            setsUserId(user.userId)
            setsIsVerify(user.isVerified)
        }
        ModuleManager.getAppContext()?.let { SpUtil.setSharedPreferences("is_auto_login", true, it) }
    }

    fun onLogout() {
        user = null
        latestUserInfo = null
        ModuleManager.getService(IGameSdkConfigService::class.java)?.resetUserInfo()
        ModuleManager.getAppContext()?.let { SpUtil.setSharedPreferences("is_auto_login", false, it) }
    }
}
