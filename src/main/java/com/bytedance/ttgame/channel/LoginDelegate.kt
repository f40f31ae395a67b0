/*
 * Runs the account flows against the SDK server through AccountLoader.post. A login posts an
 * action with form fields, and the user the server returns goes through finish and loggedIn: both
 * are written to the user-info and fusion tables, and the user then becomes the session in
 * LatestLoginInfoManager. Actions on the current user (binds, codes, passwords, succession codes)
 * add the session's access token and answer with either the refreshed user or just a GSDKError.
 * The history is read back from the database sorted newest first, and switching, auto-login and
 * the offline fallback depend on that order.
 */
package com.bytedance.ttgame.channel

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.SystemClock
import com.bytedance.sdk.account.platform.base.b
import com.bytedance.ttgame.account.R
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.AccountLoader
import com.bytedance.ttgame.channel.account.LatestLoginInfoManager
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.channelapi.IChannelAccount
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.database.api.ConnectInfoDataNew
import com.bytedance.ttgame.module.database.api.FusionUserInfoData
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.PassInfoData
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.module.qrcode.api.IQRCodeService
import com.bytedance.ttgame.module.qrcode.api.IScanResultCallback
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult
import com.bytedance.ttgame.rocketapi.account.AccountInfo
import com.bytedance.ttgame.rocketapi.account.ExtraData
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.rocketapi.account.IPanelCallback
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult
import com.bytedance.ttgame.rocketapi.account.RegisterInfo
import com.bytedance.ttgame.rocketapi.account.ReleaseResult
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeResult
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo
import com.bytedance.ttgame.rocketapi.account.pojo.SwitchData
import com.bytedance.ttgame.sdk.module.account.api.TTUserInfoResult
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The account flows on the SDK server: every login (the channel's sign-in, visitor, platform token,
 * password, phone code, succession code, stored token) ends in the server's user, which is kept in the
 * login history (user-info database) and becomes the session (LatestLoginInfoManager). Holds no state
 * of its own, so any number of delegates share one session.
 */
class LoginDelegate(private val channelAccount: IChannelAccount?) {

    /**
     * errors, config and token are getters, so each use reads AccountLoader, the module manager
     * and LatestLoginInfoManager afresh. A request made after a new login therefore sends that
     * login's token.
     */
    private val errors get() = AccountLoader.errors()
    private val config get() = ModuleManager.getService(IGameSdkConfigService::class.java)
    private val token get() = LatestLoginInfoManager.getToken()

    /**
     * The session lives in LatestLoginInfoManager, not here; this file changes it only through
     * onLogin and onLogout.
     */
    fun isLogin(): Boolean = LatestLoginInfoManager.getGsdkAccountIsLogin()

    // ---- logins

    /** The channel's sign-in; the server checks its proof and answers its user. */
    fun login(activity: Activity, panelCallback: IPanelCallback?, callback: IAccountCallback<UserInfoResult>?) {
        // A channel login: its events carry the channel's way, not what the last login left.
        config?.loginType = "home"
        config?.loginWay = "external_channel"
        // With no channel account the call ends before the channel is touched. It goes through
        // fail, so the login-failure event is still logged.
        val channel = channelAccount ?: return fail(callback, errors.clientError.createGSDKError("no channel account"))
        // Taken before channel.login, so the durations logged on either branch cover the whole
        // channel sign-in.
        val start = SystemClock.elapsedRealtime()
        channel.login(activity, "{}") { code, result ->
            val proof = result?.get("extra")?.toString()
            // Success needs both code 0 and an extra value. An answer with code 0 but no extra
            // falls to the else branch and is reported as a channel failure.
            if (code == 0 && proof != null) {
                AppLogEventUtils.loginChannelSuccess(SystemClock.elapsedRealtime() - start)
                // The channel id comes from the main service's SDK config. If that service is
                // missing, the id is null and goes into the map as a null value.
                val channelId = ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig?.channelOp
                loginBy("login/channel", mapOf("channel_id" to channelId, "extra" to proof), callback)
            } else {
                // The code inside the result is used when it is an Int, otherwise the callback's
                // code; the message is the result's message, otherwise its extra, as text.
                // Example: code -1 with result {code=2001, message=x} converts 2001 and x, while a
                // null result converts -1 with a null message.
                val error = errors.convertOSDKError(result?.get("code") as? Int ?: code,
                    (result?.get("message") ?: result?.get("extra"))?.toString())
                // The channel failure is logged here with its duration, and fail then logs the
                // general login failure as well. One failed channel sign-in therefore yields both
                // events.
                AppLogEventUtils.loginChannelFail(SystemClock.elapsedRealtime() - start, error)
                fail(callback, error)
            }
        }
    }

    /** Logs in anew through the channel; the new login replaces the session. */
    fun switchLogin(activity: Activity, panelCallback: IPanelCallback?, callback: ISwitchCallback<UserInfoResult>?) {
        // switchAnswer only adapts the switch callback to IAccountCallback. The login itself is
        // the ordinary channel login, and its finish replaces the session.
        login(activity, panelCallback, switchAnswer(callback))
    }

    fun switchLogin(activity: Activity?, switchData: SwitchData?, callback: ISwitchCallback<UserInfoResult>?) {
        // A null switchData or user id becomes 0. switchAccount looks that id up in the history
        // like any other and answers the client error if it is absent.
        switchAccount(switchData?.userId ?: 0L, switchAnswer(callback))
    }

    /** Type 1 is the visitor; other types log in with their platform's token. */
    fun loginWithoutUI(activity: Activity?, type: Int, callback: IAccountCallback<UserInfoResult>) {
        // Any type other than 1 goes to connectAccount, which fails through authorize when no
        // platform service matches the type.
        if (type == 1) createVisitor(activity, callback) else connectAccount(activity, type, callback)
    }

    /** The device's visitor account (the server knows the device by its id). */
    fun createVisitor(activity: Activity?, callback: IAccountCallback<UserInfoResult>?) {
        loginBy("login/visitor", emptyMap(), callback)
    }

    fun connectAccount(activity: Activity?, type: Int, callback: IAccountCallback<UserInfoResult>?) {
        // A failed platform sign-in goes through fail, so it is logged as a login failure. A token
        // logs in with user_type sent as decimal text; for example, type 5 is sent as "5".
        authorize(activity, type, { fail(callback, it) }) { platformToken ->
            loginBy("login/third", mapOf("user_type" to "$type", "third_token" to platformToken), callback)
        }
    }

    fun accountCodeLogin(activity: Activity, account: String?, password: String?, callback: IAccountCallback<UserInfoResult>?) {
        // An account-code login is the password login with the user type fixed at 100.
        accountLoginWithUserType(activity, 100, account, password, callback)
    }

    fun accountLoginWithUserType(activity: Activity?, userType: Int, account: String?, password: String?,
                                 callback: IAccountCallback<UserInfoResult>?) {
        // A null account or password goes into the map as a null value and is left to
        // AccountLoader.post.
        loginBy("login/password", mapOf("user_type" to "$userType", "account" to account, "password" to password), callback)
    }

    fun phoneLogin(activity: Activity?, mobile: String?, code: String?, callback: IAccountCallback<UserInfoResult>?) {
        loginBy("login/phone", mapOf("mobile" to mobile, "code" to code), callback)
    }

    fun loginNoUIWithSuccessionCode(activity: Activity?, info: SuccessionCodeInfo?, callback: IAccountCallback<UserInfoResult>?) {
        // A null info sends both code and password as null.
        loginBy("login/succession", mapOf("code" to info?.successionCode, "password" to info?.password), callback)
    }

    fun loginWithToken(activity: Activity?, type: Int, token: String?, callback: IAccountCallback<UserInfoResult>) {
        loginBy("login/token", mapOf("user_type" to "$type", "token" to token), callback)
    }

    // ---- the login history

    fun getHistoryAccounts(callback: ICallback<MutableList<UserInfoData>>) {
        // If the database can't be reached, the answer is onFailed with an empty list, while an
        // empty history is still onSuccess with an empty list. Callers tell the two cases apart by
        // which callback fires, not by the list.
        val history = history()
        if (history != null) callback.onSuccess(history) else callback.onFailed(mutableListOf())
    }

    fun deleteHistoryAccount(userId: Long, callback: ICallback<Boolean>) {
        val stored = history()?.firstOrNull { it.userId == userId }
        // A delete needs the id in the history and a deleteAccount count above 0. A missing
        // database counts as 0, so each of these failure cases answers onFailed(false).
        val deleted = stored != null && (database()?.userInfoDao?.deleteAccount(stored) ?: 0) > 0
        if (deleted) callback.onSuccess(true) else callback.onFailed(false)
    }

    /** Logs the stored account in again with its token. */
    fun switchAccount(userId: Long, callback: IAccountCallback<UserInfoResult>) {
        // Switching logs in again with the token stored at that account's last login; nothing from
        // the current session is reused.
        val stored = history()?.firstOrNull { it.userId == userId }
            ?: return fail(callback, errors.clientError.createGSDKError("account $userId is not in the login history"))
        // Going through loginBy means a success makes this account the session and moves it to the
        // head of the history.
        loginBy("login/token", mapOf("user_type" to "${stored.userType}", "token" to stored.token), callback)
    }

    /** Whether the last account is there to log in again (and the user did not log out since). */
    fun isAutoLogin(): Boolean {
        val context = ModuleManager.getAppContext() ?: return false
        // Two conditions must both hold: the is_auto_login preference, read with false as its
        // default, and at least one stored account. A null history counts as empty.
        return SpUtil.getSharedPreferences("is_auto_login", context, false) && !history().isNullOrEmpty()
    }

    fun autoLoginWithoutUI(callback: IAccountCallback<UserInfoResult>?) {
        // This failure goes through fail, so an auto-login with nothing to log in is also logged
        // as a login failure.
        if (!isAutoLogin()) return fail(callback, errors.clientError.createGSDKError("no account to log in automatically"))
        lastAccountLogin(callback)
    }

    fun lastAccountLogin(callback: IAccountCallback<UserInfoResult>?) {
        // history() sorts by loginTime descending, so the first entry is the account logged in
        // most recently.
        val last = history()?.firstOrNull()
            ?: return fail(callback, errors.clientError.createGSDKError("the login history is empty"))
        // With a null callback the function returns here without logging in at all.
        switchAccount(last.userId, callback ?: return)
    }

    /** The auto-login that, when the server can't be reached, logs the stored account in offline. */
    fun autoLoginWithPoorNetwork(activity: Activity?, callback: IAccountCallback<PeerNetworkUserInfoResult>?) {
        // When auto-login is off, last stays null even if the history has accounts.
        val last = if (isAutoLogin()) history()?.firstOrNull() else null
        // answer reports success exactly when a user is present. The offline branch therefore
        // succeeds with the success error and offline true, and every failure carries a null user.
        fun answer(error: GSDKError, user: ExtraData?, offline: Boolean) {
            val result = PeerNetworkUserInfoResult().apply { gsdkError = error; data = user; this.offline = offline }
            if (user != null) callback?.onSuccess(result) else callback?.onFailed(result)
        }
        // With no account to log in, nothing is posted and no login event is sent.
        if (last == null) return answer(errors.clientError.createGSDKError("no account to log in automatically"), null, false)
        // Unlike loginBy, this path sends the login event but doesn't set the config's logging-in
        // flag.
        AppLogEventUtils.sendLogin()
        AccountLoader.post("login/token", mapOf("user_type" to "${last.userType}", "token" to last.token)) { data, error ->
            when {
                data != null -> {
                    // As in finish, a server answer is stored and made the session by loggedIn
                    // before the success event and the answer.
                    val user = loggedIn(data)
                    AppLogEventUtils.loginSuccess()
                    answer(errors.success.createGSDKError(), user, false)
                }
                // Only error code -103001 leads to the offline login with the stored account. That
                // path sends no login-success event and writes nothing to the database.
                error?.code == -103001 -> answer(errors.success.createGSDKError(), offline(last), true)
                else -> {
                    AppLogEventUtils.loginFail(error, config?.loginId)
                    // Any other error is logged as a login failure and answered with a null user.
                    // A null data is taken to arrive with a non-null error.
                    answer(error!!, null, false)
                }
            }
        }
    }

    // ---- binds

    /**
     * The bind panel: the platforms this build can bind (the login list, checked), the user's binds marked; a choice
     * binds it (authBind answers callback), closing answers the cancel error. 0 when it shows.
     */
    fun bindUser(activity: Activity?, callback: IAccountCallback<UserInfoResult>?, panelCallback: IPanelCallback?): Int {
        val user = LatestLoginInfoManager.getUser()
        // A null activity or no logged-in user fails through failed, which logs no login failure.
        // The error's own code is returned instead of 0.
        if (activity == null || user == null) {
            val error = errors.clientError.createGSDKError("no bind panel without an activity and a logged-in user")
            failed(callback, error)
            return error.code
        }
        // refreshSortWithCloud runs before sort is read, so the list is built from whatever order
        // it leaves.
        AccountConstants.refreshSortWithCloud()
        // Each platform name is paired with its numeric login way, and only ways above 1 are kept.
        // So 1, the type loginWithoutUI treats as the visitor, never shows, and neither do 0 or
        // below.
        val platforms = AccountConstants.AuthConfig.sort.associateWith { LoginPlatformUtil.getIntLoginWayByStringLoginWay(it) }
            .filterValues { it > 1 }.toList()
        // A null i18nBindData means no entry is marked as bound.
        val bound = user.i18nBindData.orEmpty().map { it.user_type }
        // labels is built in the same order as platforms, so the clicked index picks both the
        // label and its platform type.
        val labels = platforms.map { (name, type) -> if (type in bound) activity.getString(R.string.gsdk_bind_panel_bound, name) else name }
        // A choice calls authBind with no authData, so it always goes through the platform's own
        // sign-in. Close cancels the dialog, which fires the cancel listener and answers the
        // cancel error.
        AlertDialog.Builder(activity)
            .setTitle(R.string.gsdk_bind_panel_title)
            .setItems(labels.toTypedArray()) { _, which -> authBind(activity, platforms[which].second, null, callback) }
            .setNegativeButton(R.string.gsdk_user_center_close) { dialog, _ -> dialog.cancel() }
            .setOnCancelListener { failed(callback, errors.cancelError.createGSDKError("the bind panel was closed")) }
            .show()
        // 0 only means the panel was shown; the bind result or the cancel error reaches callback
        // later.
        return 0
    }

    /** Binds a platform to the logged-in user: by authData (phone, e-mail: address and code) or by the platform's token. */
    fun authBind(activity: Activity?, type: Int, authData: String?, callback: IAccountCallback<UserInfoResult>?) {
        if (authData != null) {
            // With authData there is no platform sign-in. The data is posted as auth_data, and the
            // reply refreshes the session through update.
            return update("bind", mapOf("user_type" to "$type", "auth_data" to authData), callback)
        }
        // Failures here use failed rather than fail, so a bind whose sign-in fails logs no login
        // failure.
        authorize(activity, type, { failed(callback, it) }) { platformToken ->
            update("bind", mapOf("user_type" to "$type", "third_token" to platformToken), callback)
        }
    }

    /** Binds the platform even when its user is bound to another account (force 1 takes it over). */
    fun forceRebindNoUI(activity: Activity?, type: Int, force: Int, callback: IAccountCallback<UserInfoResult>?) {
        // force is sent as text, and the platform token comes from a fresh sign-in, as in
        // authBind.
        authorize(activity, type, { failed(callback, it) }) { platformToken ->
            update("bind", mapOf("user_type" to "$type", "third_token" to platformToken, "force" to "$force"), callback)
        }
    }

    fun forceRebindNoUI(activity: Activity?, bindInfo: BindInfo?, callback: IAccountCallback<UserInfoResult>?) {
        // force is always "1" here. A null bindInfo sends user_type as the text "null" from the
        // string template, and a null token.
        update("bind", mapOf("user_type" to "${bindInfo?.userType}", "third_token" to bindInfo?.token, "force" to "1"), callback)
    }

    fun unBind(activity: Activity?, type: Int, callback: IAccountCallback<UserInfoResult>?) {
        // Only the type is sent; update adds the access token.
        update("unbind", mapOf("user_type" to "$type"), callback)
    }

    fun unbindEmail(activity: Activity?, email: String?, code: String?, callback: IAccountCallback<UserInfoResult>?) {
        // Email unbinds use type 17 and phone unbinds use type 2, each with a JSON auth_data
        // holding the email or mobile and the code.
        update("unbind", mapOf("user_type" to "17", "auth_data" to JSONObject().put("email", email).put("code", code).toString()), callback)
    }

    fun unbindPhone(activity: Activity?, mobile: String?, code: String?, callback: IAccountCallback<UserInfoResult>?) {
        update("unbind", mapOf("user_type" to "2", "auth_data" to JSONObject().put("mobile", mobile).put("code", code).toString()), callback)
    }

    fun setupFacebookAutoEnabled(enabled: Boolean) {
        // When no platform service of that variant exists, the call does nothing.
        platform(IThirdAuthorizeService.ThirdVariant.Facebook)?.setAuthExtraParams(hashMapOf("auto_enabled" to enabled))
    }

    /**
     * Also false when no platform service of that variant is present.
     */
    fun isTiktokInstalledAndSupportAuthorization(activity: Activity?): Boolean =
        platform(IThirdAuthorizeService.ThirdVariant.Tiktok)?.isAppInstalledAndSupportAuthorization(activity) ?: false

    // ---- codes, passwords, registration

    fun sendSmsCode(mobile: String?, type: Int, callback: ICallback<GSDKError>?) {
        // The SMS request is posted directly, without the access token, unlike sendEmailCode,
        // which goes through call. Data is ignored; only the error decides the answer.
        AccountLoader.post("code/sms", mapOf("mobile" to mobile, "type" to "$type")) { _, error ->
            if (error == null) callback?.onSuccess(errors.success.createGSDKError()) else callback?.onFailed(error)
        }
    }

    fun sendEmailCode(email: String?, type: Int, callback: IAccountCallback<GSDKError>?) {
        call("code/email", mapOf("email" to email, "type" to "$type"), callback)
    }

    fun registerAccountWithUserType(activity: Activity?, userType: Int, account: String?, password: String?, code: String?,
                                    callback: IAccountCallback<GSDKError>?) {
        // Registration goes through call, so it sends the session's current access token as well.
        call("register", mapOf("user_type" to "$userType", "account" to account, "password" to password, "code" to code), callback)
    }

    fun isAccountRegistered(userType: Int, account: String?, callback: IAccountCallback<RegisterInfo>?) {
        // isRegistered is false when the server sends no data or no registered key, since
        // optBoolean falls back to false.
        AccountLoader.post("register/check", mapOf("user_type" to "$userType", "account" to account)) { data, error ->
            val result = RegisterInfo().apply {
                // A null error means success, so the success error fills gsdkError and onSuccess
                // is chosen.
                gsdkError = error ?: errors.success.createGSDKError()
                isRegistered = data?.optBoolean("registered") ?: false
            }
            if (error == null) callback?.onSuccess(result) else callback?.onFailed(result)
        }
    }

    fun modifyPasswordWithUserType(userType: Int, account: String?, code: String?, password: String?,
                                   callback: IAccountCallback<GSDKError>?) {
        call("password/reset", mapOf("user_type" to "$userType", "account" to account, "code" to code, "password" to password), callback)
    }

    fun createAccountCode(account: String?, password: String?, callback: ICallback<AccountCodeResult>?) {
        // Both account-code actions go through accountCode, which adds the token and answers with
        // AccountCodeResult.
        accountCode("account_code/create", mapOf("account" to account, "password" to password), callback)
    }

    fun modifyAccountPassword(activity: Activity, oldPassword: String?, newPassword: String?, callback: ICallback<AccountCodeResult>?) {
        accountCode("account_code/password", mapOf("old_password" to oldPassword, "password" to newPassword), callback)
    }

    fun modifyAccountCode(account: String?, password: String?, callback: IAccountCallback<GSDKError>?) {
        call("account_code/modify", mapOf("account" to account, "password" to password), callback)
    }

    fun getAccountInfo(callback: IAccountCallback<AccountInfo>?) {
        // Without data the answer is an AccountInfo of empty strings, false and zeros carrying the
        // server's error. With data, the opt readers fall back to empty, false or 0 for missing
        // keys.
        AccountLoader.post("user/info", mapOf("access_token" to token)) { data, error ->
            if (data == null) {
                callback?.onFailed(AccountInfo("", "", "", false, 0, 0, error))
            } else {
                callback?.onSuccess(AccountInfo(data.optString("accountCode"), data.optString("email"), data.optString("mobile"),
                    data.optBoolean("hasPwd"), data.optInt("userType"), data.optLong("userId"), errors.success.createGSDKError()))
            }
        }
    }

    // ---- succession codes (taking the account over on another device)

    fun createSuccessionCode(password: String?, callback: IAccountCallback<SuccessionCodeResult>?) {
        succession("succession/create", password, callback)
    }

    fun querySuccessionCode(callback: IAccountCallback<SuccessionCodeResult>?) {
        // Querying sends a null password; creating and changing send the given one, and all three
        // add the access token.
        succession("succession/query", null, callback)
    }

    fun changeSuccessionCode(activity: Activity?, password: String?, callback: IAccountCallback<SuccessionCodeResult>?) {
        succession("succession/change", password, callback)
    }

    // ---- the session's end, account deletion, other devices

    /** Gives the visitor account up on the server; the session and its history entry end with it. */
    fun releaseGuest(callback: ICallback<ReleaseResult>) {
        // The user is captured before the request, so the history entry removed afterwards is the
        // one that was logged in when the release started.
        val user = LatestLoginInfoManager.getUser()
        AccountLoader.post("guest/release", mapOf("access_token" to token)) { _, error ->
            if (error == null) {
                // The history entry is deleted before onLogout runs. If the user or the entry is
                // missing, only the logout runs.
                history()?.firstOrNull { it.userId == user?.userId }?.let { database()?.userInfoDao?.deleteAccount(it) }
                LatestLoginInfoManager.onLogout()
            }
            // The session ends only on success; either way the result carries the server's error
            // or the success error.
            val result = ReleaseResult().apply { gsdkError = error ?: errors.success.createGSDKError() }
            if (error == null) callback.onSuccess(result) else callback.onFailed(result)
        }
    }

    /** Withdraws the logged-in account's deletion request. */
    fun cancelLogoff(callback: IAccountCallback<GSDKError>?) {
        call("logoff/cancel", emptyMap(), callback)
    }

    fun passCancelLogoff(callback: IAccountCallback<GSDKError>?) {
        // The same action as cancelLogoff, with pass set to 1.
        call("logoff/cancel", mapOf("pass" to "1"), callback)
    }

    /** The logged-in user and a token to log in with on the cloud-game device targetDeviceId. */
    fun getLatestUserInfoForCloudGame(targetDeviceId: String?, callback: IAccountCallback<LatestUserInfoForCloudGame>) {
        AccountLoader.post("cloud/latest", mapOf("access_token" to token, "target_device_id" to targetDeviceId)) { data, error ->
            val result = LatestUserInfoForCloudGame().apply {
                gsdkError = error ?: errors.success.createGSDKError()
                // Without data the ids fall back to 0 and the token to null.
                userId = data?.optLong("userId") ?: 0
                userType = data?.optInt("userType") ?: 0
                this.token = data?.optString("token")
            }
            if (error == null) callback.onSuccess(result) else callback.onFailed(result)
        }
    }

    /** Scans a login QR code (another device's) and lets the logged-in account log that device in. */
    fun authLoginUsingQRCode(activity: Activity?, callback: IQRCodeLoginCallback?) {
        val scanner = ModuleManager.getService(IQRCodeService::class.java)
        // Without an activity or a QR service the scan never starts, and the failure goes straight
        // to callback.
        if (activity == null || scanner == null) {
            callback?.authorizeFailed(errors.clientError.createGSDKError("QR code scanning is not available"))
            return
        }
        scanner.scanQRCode(activity, object : IScanResultCallback {
            override fun onSuccess(result: String?) {
                // The scanned text is posted as qrcode along with the current access token; a null
                // scan result is posted as null.
                AccountLoader.post("qrcode/authorize", mapOf("access_token" to token, "qrcode" to result)) { _, error ->
                    if (error == null) callback?.authorizeSuccess() else callback?.authorizeFailed(error)
                }
            }

            override fun onFailed(error: GSDKError?) {
                // Scan failures are passed on as they are, including a null error.
                callback?.authorizeFailed(error)
            }
        })
    }

    /** The end of a login the server answered elsewhere (seamless login). */
    /** The user centre: who is logged in, with logging out (its answer goes to callback); 0 when it opened. */
    fun openUserCenter(activity: Activity, callback: IAccountCallback<UserInfoResult>): Int {
        // With no session, nothing is shown and -109800 is returned instead of 0.
        val user = LatestLoginInfoManager.getUser() ?: return -109800
        // Logging out goes through IAccountService, so that service's logout answers callback. If
        // the service is missing, the button does nothing.
        AlertDialog.Builder(activity)
            .setTitle(R.string.gsdk_user_center_title)
            .setMessage(activity.getString(R.string.gsdk_user_center_user, user.userId))
            .setPositiveButton(R.string.gsdk_user_center_logout) { _, _ ->
                ModuleManager.getService(IAccountService::class.java)?.logout(activity, callback)
            }
            .setNegativeButton(R.string.gsdk_user_center_close, null)
            .show()
        return 0
    }

    /**
     * An inner class so it can reach finish and fail. A result with data ends like a server login:
     * stored, made the session and answered. A missing data becomes a failure.
     */
    inner class AggregationLoginHandler(private val callback: IAccountCallback<UserInfoResult>?) : IAccountCallback<TTUserInfoResult> {
        override fun onSuccess(result: TTUserInfoResult?) {
            val user = result?.data ?: return onFailed(result)
            finish(user, callback)
        }

        override fun onFailed(result: TTUserInfoResult?) {
            // A failure without its own error gets the client error; both failure paths log a
            // login failure through fail.
            fail(callback, result?.gsdkError ?: errors.clientError.createGSDKError("no user in the answer"))
        }
    }

    // ---- helpers

    private fun loginBy(action: String, fields: Map<String, String?>, callback: IAccountCallback<UserInfoResult>?) {
        // Each login posted here first sends the login event and sets the logging-in flag.
        AppLogEventUtils.sendLogin()
        config?.setIsLogining(true)
        AccountLoader.post(action, fields) { data, error ->
            config?.setIsLogining(false)
            // The flag is cleared before the answer, so callbacks already see it as false. Data is
            // converted with Gson to ExtraData, and a null data is taken to arrive with a non-null
            // error.
            if (data != null) finish(Gson().fromJson(data.toString(), ExtraData::class.java), callback)
            else fail(callback, error!!)
        }
    }

    private fun finish(user: ExtraData, callback: IAccountCallback<UserInfoResult>?) {
        // The user is stored and made the session before the success event and the callback, so a
        // callback that reads LatestLoginInfoManager sees the new login.
        loggedIn(user)
        AppLogEventUtils.loginSuccess()
        callback?.onSuccess(UserInfoResult().apply { gsdkError = errors.success.createGSDKError(); data = user })
    }

    private fun fail(callback: IAccountCallback<UserInfoResult>?, error: GSDKError) {
        // fail serves the login paths: it logs the login failure with the config's login id, then
        // answers the way failed does.
        AppLogEventUtils.loginFail(error, config?.loginId)
        failed(callback, error)
    }

    private fun failed(callback: IAccountCallback<UserInfoResult>?, error: GSDKError?) {
        // failed only answers and sends no event, which is why the bind and update paths use it.
        callback?.onFailed(UserInfoResult().apply { gsdkError = error })
    }

    /**
     * Converts the server's JSON with Gson, stores it through the ExtraData overload and returns
     * that same object, with its loginTime now set.
     */
    private fun loggedIn(data: JSONObject): ExtraData = Gson().fromJson(data.toString(), ExtraData::class.java).also { loggedIn(it) }

    /** The server's user becomes the session and the newest entry of the login history. */
    private fun loggedIn(user: ExtraData) {
        // loginTime is set to now before the insert, which puts this account first in history().
        // For example, stored times 1000 and 2000 plus a new login at 3000 make this account the
        // head.
        user.loginTime = System.currentTimeMillis()
        database()?.userInfoDao?.insertUserInfo(UserInfoData().apply {
            userId = user.userId
            ttUserId = user.ttUserId
            userType = user.userType
            nickname = user.nickname
            encryptedNickname = user.encryptedNickname
            avatarUrl = user.avatarUrl
            eternalAvatar = user.eternalAvatar
            token = user.token
            loginTime = user.loginTime
            isBound = user.isBound
            hasPwd = user.isHasPwd
            isVerified = user.isVerified
            // Bind entries are copied field by field. A null i18nBindData stores null rather than
            // an empty list.
            connect_infos_new = user.i18nBindData?.map {
                ConnectInfoDataNew().apply {
                    user_type = it.user_type; puid = it.userId; nickname = it.nickname; avatar_url = it.avatar_url
                    eternalAvatar = it.eternalAvatar; encryptedNickname = it.encryptedNickname
                }
            }
            // Likewise, a null passInfo stores null.
            passInfoData = user.passInfo?.let {
                PassInfoData().apply {
                    passId = it.passId; email = it.email; logoffStatus = it.logoffStatus; subStatus = it.subStatus
                    nickname = it.nickname; avatar = it.avatar
                }
            }
        })
        // The fusion row maps the user id as text to the sdk open id as text, and offline reads it
        // back with the same key. For example, user 42 is stored under "42".
        database()?.fusionUserInfoDao?.insert(FusionUserInfoData().apply {
            channelUserId = user.userId.toString()
            sdkOpenId = user.sdkOpenId.toString()
        })
        // The session is set only after both database writes.
        LatestLoginInfoManager.onLogin(user)
    }

    /** The stored account logged in without the server (its sdk open id from the fusion table). */
    private fun offline(stored: UserInfoData): ExtraData {
        // Only these fields come from the stored row; every other field keeps ExtraData's
        // defaults.
        val user = ExtraData().apply {
            userId = stored.userId
            userType = stored.userType
            nickname = stored.nickname
            avatarUrl = stored.avatarUrl
            token = stored.token
            setVerified(stored.isVerified)
            // A missing row or a non-numeric stored value falls back to 0. For example, "abc"
            // gives 0 and "7" gives 7.
            sdkOpenId = database()?.fusionUserInfoDao?.getFusionUserInfo(stored.userId.toString())
                ?.firstOrNull()?.sdkOpenId?.toLongOrNull() ?: 0L
            // loginTime is now, but nothing is written back, so the stored loginTime and the
            // history order stay as they were.
            loginTime = System.currentTimeMillis()
        }
        LatestLoginInfoManager.onLogin(user)
        return user
    }

    /** An action on the logged-in user whose answer is the user as it is now. */
    private fun update(action: String, fields: Map<String, String?>, callback: IAccountCallback<UserInfoResult>?) {
        // + adds access_token last, replacing any access_token key already in fields. No data goes
        // to failed with no login event; data refreshes the stored user and the session through
        // loggedIn before onSuccess.
        AccountLoader.post(action, fields + ("access_token" to token)) { data, error ->
            if (data == null) return@post failed(callback, error)
            callback?.onSuccess(UserInfoResult().apply { gsdkError = errors.success.createGSDKError(); this.data = loggedIn(data) })
        }
    }

    /** An action on the logged-in user answered with its error alone. */
    private fun call(action: String, fields: Map<String, String?>, callback: IAccountCallback<GSDKError>?) {
        // Only the error matters: none means success, answered with the success error.
        AccountLoader.post(action, fields + ("access_token" to token)) { _, error ->
            if (error == null) callback?.onSuccess(errors.success.createGSDKError()) else callback?.onFailed(error)
        }
    }

    private fun accountCode(action: String, fields: Map<String, String?>, callback: ICallback<AccountCodeResult>?) {
        AccountLoader.post(action, fields + ("access_token" to token)) { _, error ->
            val result = AccountCodeResult(error ?: errors.success.createGSDKError())
            if (error == null) callback?.onSuccess(result) else callback?.onFailed(result)
        }
    }

    private fun succession(action: String, password: String?, callback: IAccountCallback<SuccessionCodeResult>?) {
        // Only the token and the password are sent. On success the code is data's code key, which
        // is empty if the key is missing and null if data is null.
        AccountLoader.post(action, mapOf("access_token" to token, "password" to password)) { data, error ->
            val result = SuccessionCodeResult().apply {
                gsdkError = error ?: errors.success.createGSDKError()
                successionCode = data?.optString("code")
            }
            if (error == null) callback?.onSuccess(result) else callback?.onFailed(result)
        }
    }

    /**
     * Forwards onSuccess and onFailed unchanged; a null switch callback makes both do nothing.
     */
    private fun switchAnswer(callback: ISwitchCallback<UserInfoResult>?) = object : IAccountCallback<UserInfoResult> {
        override fun onSuccess(result: UserInfoResult?) {
            callback?.onSuccess(result)
        }

        override fun onFailed(result: UserInfoResult?) {
            callback?.onFailed(result)
        }
    }

    /**
     * The service is looked up on every call by its variant name.
     */
    private fun platform(variant: String) = ModuleManager.getService(IThirdAuthorizeService::class.java, variant)

    /** The platform's token for type, from its sign-in (the platform service of that variant). */
    private fun authorize(activity: Activity?, type: Int, fail: (GSDKError) -> Unit, done: (String) -> Unit) {
        // By the Platform: Meta's platform name ("metaquest") is not its variant ("meta").
        val variant = LoginPlatformUtil.getPlatformByUserType(type)?.let { LoginPlatformUtil.getThirdVariant(it) } ?: ""
        // A type with no platform or no variant leaves variant empty, and then no service is
        // looked up.
        val service = if (variant.isEmpty()) null else platform(variant)
        // Without an activity or a service, the fail path runs at once with no sign-in.
        if (activity == null || service == null) return fail(errors.clientError.createGSDKError("user type $type can't sign in here"))
        // sendAuth gets an empty parameter map, and the token is read from the returned Bundle's
        // access_token entry.
        service.sendAuth(activity, HashMap(), object : b {
            override fun onSuccess(data: Bundle?) {
                val platformToken = data?.getString("access_token")
                // A success without that entry counts as a failure that names the variant.
                if (platformToken == null) fail(errors.clientError.createGSDKError("no token from $variant")) else done(platformToken)
            }

            override fun onError(code: Int, message: String?) {
                // Platform errors keep their code and message inside the client error.
                fail(errors.clientError.createGSDKError(code, message))
            }
        })
    }

    /**
     * Looked up on each call, so a database service that becomes available later is picked up.
     */
    private fun database() = ModuleManager.getService(IDatabaseService::class.java)

    /** The stored accounts, last login first; null when the database can't be had. */
    private fun history(): MutableList<UserInfoData>? =
        database()?.userInfoDao?.historyAccountByThread?.sortedByDescending { it.loginTime }?.toMutableList()
}
