package com.bytedance.ttgame.core.gamesdkconfig

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import java.util.UUID

/**
 * The SDK's session state: the login flow (login id, event sequence, ui flag, login type, way and
 * page, timings), the signed-in user (tokens, user id, unique id, verify and age flags, role and
 * server) and values other modules leave here. Kept in memory; the unique id is also stored, so that
 * after init the next run knows the last one (getsUniqueIdLast). No String value is ever null.
 */
object GameSdkConfig {

    private const val KEY_UNIQUE_ID = "unique_id"

    private var prefs: SharedPreferences? = null

    private var switchLogout = false
    private var exitLogout = false
    private var logOff = false
    private var uniqueId = ""
    private var uniqueIdLast = ""
    private var accessToken = ""
    private var storeRegion = ""
    private var ttToken = ""
    private var adid = ""
    private var appsFlyerUID = ""
    private var userId = 0L
    private var loginWay = ""
    private var userCreateTime = ""
    private var verify = false
    private var ageType = 0
    private var gmPatchVersion = ""
    private var loginId = ""
    private var loginEventSeq = 0
    /** -1 until a login flow sets it (0: with UI, 1: without). */
    private var uiFlag = -1
    private var createVisitor = false
    private var loginType = ""
    private var startSendLoginCallTime = 0L
    private var firstLoginShowTime = 0L
    private var logining = false
    private var googleGiftId = ""
    private var passInfo = HashMap<String, Any>()
    private var loginPage = ""

    var boeHeader = ""
    var roleId = ""
    var serverID = ""
    var roleName = ""

    fun init(context: Context) {
        prefs = context.getSharedPreferences("gsdk_game_sdk_config", Context.MODE_PRIVATE)
        uniqueIdLast = prefs?.getString(KEY_UNIQUE_ID, "") ?: ""
    }

    fun isIsSwitchLogout() = switchLogout
    fun setIsSwitchLogout(value: Boolean) { switchLogout = value }
    fun isIsExitLogout() = exitLogout
    fun setIsExitLogout(value: Boolean) { exitLogout = value }
    fun isIsLogOff() = logOff
    fun setIsLogOff(value: Boolean) { logOff = value }

    /** Sets the unique id and stores it for the next run: false when it could not be stored (before init). */
    fun setUniqueId(id: String): Boolean {
        uniqueId = id
        return prefs?.edit()?.putString(KEY_UNIQUE_ID, id)?.commit() ?: false
    }
    fun getUniqueId() = uniqueId
    /** The unique id stored by the run before this one ("" for none). */
    fun getsUniqueIdLast() = uniqueIdLast

    fun getAccessToken() = accessToken
    fun setAccessToken(value: String) { accessToken = value }
    fun getStoreRegion() = storeRegion
    fun setStoreRegion(value: String) { storeRegion = value }
    fun getTtToken() = ttToken
    fun setTtToken(value: String) { ttToken = value }
    fun getAdid() = adid
    fun setAdid(value: String) { adid = value }
    fun getAppsFlyerUID() = appsFlyerUID
    fun setAppsFlyerUID(value: String) { appsFlyerUID = value }
    fun getsUserId() = userId
    fun setsUserId(value: Long) { userId = value }
    fun getLoginWay() = loginWay
    fun setLoginWay(value: String) { loginWay = value }
    fun getUserCreateTime() = userCreateTime
    fun setUserCreateTime(value: String) { userCreateTime = value }
    fun getsIsVerify() = verify
    fun setsIsVerify(value: Boolean) { verify = value }
    fun getAgeType() = ageType
    fun setAgeType(value: Int) { ageType = value }
    /** The patch version the game saved last (SpUtil), else the one set at init. */
    fun getGMPatchVersion() = ModuleManager.getAppContext()?.let { SpUtil.getSharedPreferences("gm_patch_version", it) } ?: gmPatchVersion
    fun setGMPatchVersion(value: String) { gmPatchVersion = value }

    fun getLoginId() = loginId
    /** Starts a new login id. */
    fun setLoginId() { loginId = UUID.randomUUID().toString() }
    fun getLoginEventSeq() = loginEventSeq.toString()
    /** Advances the login event sequence by one. */
    fun setLoginEventSeq() { loginEventSeq++ }

    fun getUiFlag() = uiFlag
    fun setUiFlag(value: Int) { uiFlag = value }
    fun isIsCreateVisitor() = createVisitor
    fun setIsCreateVisitor(value: Boolean) { createVisitor = value }
    fun getLoginType() = loginType
    fun setLoginType(value: String) { loginType = value }
    fun getStartSendLoginCallTime() = startSendLoginCallTime
    fun setStartSendLoginCallTime(value: Long) { startSendLoginCallTime = value }
    fun getFirstLoginShowTime() = firstLoginShowTime
    fun setFirstLoginShowTime(value: Long) { firstLoginShowTime = value }
    fun isLogining() = logining
    fun setIsLogining(value: Boolean) { logining = value }
    fun getGoogleGiftId() = googleGiftId
    fun setGoogleGiftId(value: String) { googleGiftId = value }
    fun getPassInfo() = passInfo
    fun setPassInfo(value: HashMap<String, Any>) { passInfo = value }
    fun getLoginPage() = loginPage
    fun setLoginPage(value: String) { loginPage = value }

    /** Forgets the signed-in user: tokens, ids, user flags, pass info, role and server. */
    fun resetUserInfo() {
        accessToken = ""
        ttToken = ""
        uniqueId = ""
        userId = 0L
        userCreateTime = ""
        verify = false
        ageType = 0
        passInfo = HashMap()
        roleId = ""
        serverID = ""
        roleName = ""
    }
}
