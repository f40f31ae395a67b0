/*
 * Implements the public account interface by passing each call to a login delegate, which wraps an
 * optional channel adapter loaded through reflection, and to services looked up from the module
 * manager. Most entry points record the call with moduleApiMonitor, set the UI flag and login type
 * or way on the SDK config service, and often gate on isLogin. Login-like flows first make sure a
 * device id exists, either already stored or fetched with a timeout, before calling the delegate.
 * init must run first: it sets app, cloudService and dbService and creates loginDelegate. Until
 * then, isLogin reports false and delegated calls do nothing.
 */
package com.bytedance.ttgame.module.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.bytedance.retrofit2.Call
import com.bytedance.ttgame.account.R
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.LoginDelegate
import com.bytedance.ttgame.channel.account.AccountLoader
import com.bytedance.ttgame.channel.account.AccountsWithSamePuidManager
import com.bytedance.ttgame.channel.account.LatestLoginInfoManager
import com.bytedance.ttgame.channel.account.api.LoginApi
import com.bytedance.ttgame.channel.account.pojo.QuerySdkOpenIdResponse
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.channelapi.IChannelAccount
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.log.GLogPathData
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService
import com.bytedance.ttgame.module.account.api.IInitDeviceIdCallbackWithUI
import com.bytedance.ttgame.module.account.api.IInitDeviceIdCallbackWithoutUI
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.toutiao.account.api.IAppLogTransfer
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGameService
import com.bytedance.ttgame.module.account.toutiao.account.utils.PassInfoUtils
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService
import com.bytedance.ttgame.module.compliance.api.cookie.ICookieService
import com.bytedance.ttgame.module.database.api.ConnectInfoDataNew
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao
import com.bytedance.ttgame.module.database.api.FusionUserInfoData
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService
import com.bytedance.ttgame.module.database.api.ILuffySettingsService
import com.bytedance.ttgame.module.database.api.IUserInfoService
import com.bytedance.ttgame.module.database.api.UserInfoData
import com.bytedance.ttgame.module.pay.api.IPayService
import com.bytedance.ttgame.rocketapi.IRocketApi
import com.bytedance.ttgame.rocketapi.Rocket
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult
import com.bytedance.ttgame.rocketapi.account.AccountInfo
import com.bytedance.ttgame.rocketapi.account.AgeGateResult
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext
import com.bytedance.ttgame.rocketapi.account.CookieResult
import com.bytedance.ttgame.rocketapi.account.ExtraBindData
import com.bytedance.ttgame.rocketapi.account.ExtraData
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.rocketapi.account.IAgeGateCallback
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback
import com.bytedance.ttgame.rocketapi.account.IPanelCallback
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult
import com.bytedance.ttgame.rocketapi.account.RegisterInfo
import com.bytedance.ttgame.rocketapi.account.ReleaseResult
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeResult
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData
import com.bytedance.ttgame.rocketapi.account.pojo.SwitchData
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil
import com.bytedance.ttgame.sdk.module.ui.BaseDialogCancelable
import com.bytedance.ttgame.sdk.module.ui.widget.LoadingView
import com.bytedance.ttgame.sdk.module.utils.AntiShakeUtil
import com.google.gson.Gson
import gsdk.impl.account.DEFAULT.AccountHooks
import gsdk.impl.account.DEFAULT.BsdkAccountInitializer
import gsdk.impl.account.DEFAULT.LoginRepeatChecker
import org.json.JSONObject

/**
 * State that lasts across calls is held in plain fields: the channel adapter, the delegate, the
 * loading-dialog reference and the mDidIsLoading guard. None of them is locked; only the dialog
 * reference is marked volatile.
 */
class AccountService : IAccountService {

    companion object {
        /**
         * General account logs use TAG, and the device-id steps in getDeviceIdWithUI,
         * getDeviceIdWithUIReally and getDeviceIdWithoutUI use TAG_INIT, so init problems can be
         * filtered apart from the rest.
         */
        const val TAG = "gsdk_account_service"
        const val TAG_INIT = "gsdk_account_init"
    }

    /**
     * Assigned at the start of init. isBsdkChannel and initRealChannelAccount read it, so calling
     * them before init throws UninitializedPropertyAccessException.
     */
    lateinit var app: Context
    /**
     * Stays null until initAccount runs inside init. Every loginDelegate?. call before that does
     * nothing, so the caller's callback is never invoked in that window and the Int-returning
     * bindUser returns -1.
     */
    var loginDelegate: LoginDelegate? = null
    /**
     * Assigned in init with !!, so init throws if the database service is not registered, and
     * loginDelegate is then never created.
     */
    lateinit var dbService: IDatabaseService
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Resolved once when the service is constructed. If it is null, isCloudRuntime reports false
     * and cloudGameLogin does nothing after the device id is ready, so its callback gets no answer
     * on that path.
     */
    private val mCloudGameMgr: ITTCloudGameService?
            = ModuleManager.getService(ITTCloudGameService::class.java)
    @Volatile
    private var mProgressDialog: LoadingView? = null
    /**
     * Set to true by getDeviceIdWithUI and cleared on the local and remote success paths of
     * getDeviceIdWithUIReally. The onFail path does not clear it, so while it stays true, each
     * later getDeviceIdWithUI call returns without invoking its callback. Being internal, it can
     * be read or reset from elsewhere in the module.
     */
    internal var mDidIsLoading: Boolean = false
    /**
     * Computed once, on the first remote device-id fetch, by AccountInitTimeoutInitializer. The
     * same value is then passed to every fetchDeviceInfo call, both the UI and the no-UI ones.
     */
    private val gsdkAccountInitTimeout by lazy { AccountInitTimeoutInitializer.init() }
    /**
     * Written only by the init block below, so it is fixed for the life of this service. A null
     * value makes every channel-adapter call here a no-op, makes isBsdkAccount return true, and
     * makes fetchBsdkUserInfoContext return ChannelUserInfoContext.
     */
    var realChannelAccount: IChannelAccount? = null

    init {
        // The adapter class is loaded by name and built through its no-argument constructor. A
        // missing class, a missing constructor or a failed cast to IChannelAccount all throw an
        // Exception, which is caught here. The stack trace is printed and realChannelAccount stays
        // null.
        try {
            val clzz = Class.forName(("com.bytedance.ttgame.channel.adapter.ChannelAdapterAccount"))
            val adapter = clzz.getConstructor().newInstance() as IChannelAccount
            realChannelAccount = adapter
        }catch ( e : Exception) {
            // reflect error
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when the channel op reported by the rocket API exactly equals one of the
     * two literal ids. The match is case-sensitive, so "bsdk" matches but "BSDK" does not, and a
     * null op never matches. It needs app to be set, and the !! throws if IRocketApi is not
     * registered.
     */
    internal fun isBsdkChannel() : Boolean {
       var channelOp = ModuleManager.getService(IRocketApi::class.java)!!.getChannelOp(app)
       val bsdkList = listOf("bsdk","bsdkintl")
       return bsdkList.contains(channelOp)
    }

    /**
     * Order matters here: record the call, keep the context, start the channel adapter, run the
     * bsdk-only storage setup, resolve the two required services, build the delegate and then run
     * the after-init hook. Later public calls rely on app, loginDelegate and dbService being set
     * by this sequence.
     */
    override fun init(app: Context) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","init",arrayOf("android.content.Context"),"void")
        this.app = app

        // Passing a null callback means the adapter's result is only logged by
        // initRealChannelAccount, and init continues without waiting for it.
        initRealChannelAccount(null)

        // Runs only for the two bsdk channel ids. One settings object, read from the cache under
        // "gsdk_data_storage" and replaced by an empty JSONObject when the cache service or key is
        // absent, is handed in turn to the settings, user-info and fusion-user-info services. Any
        // of those services that is missing is skipped. BsdkAccountInitializer then runs last.
        if (isBsdkChannel()){
            //update DataMigrationManager
            val cacheService = ModuleManager.getService(ICacheService::class.java)
            var databaseDadaSettings = cacheService?.optJsonObject("gsdk_data_storage") ?: JSONObject()
            LoginLogger.d ("DataMigrationManager","settings delivery configuration:${databaseDadaSettings}")

            val luffyService = ModuleManager.getService(ILuffySettingsService::class.java)
            luffyService?.initDBDataNeedMigrated(databaseDadaSettings)

            val userInfoService = ModuleManager.getService(IUserInfoService::class.java)
            userInfoService?.initDataStorageSettings(app, databaseDadaSettings)

            val fusionUserInfoService = ModuleManager.getService(IFusionUserInfoService::class.java)
            fusionUserInfoService?.initDataStorageSettings(databaseDadaSettings)

            BsdkAccountInitializer.init(app)
        }

        // Both lookups use !!, so a missing cloud or database service makes init throw here,
        // before initAccount and the after-init hook run.
        cloudService = ModuleManager.getService(ICloudService::class.java)!!
        dbService = ModuleManager.getService(IDatabaseService::class.java)!!
        // The delegate is built only after the reflective init block has decided
        // realChannelAccount, so it wraps whatever adapter, or null, was found.
        initAccount()
        AccountHooks.afterInit()
    }

    /**
     * The channel config from the main internal service is serialized to a JSON string with Gson
     * and passed to the adapter's init. The adapter answers with a code: 0 goes to onSuccess and
     * any other value goes to onFailed with that same code. A null callback just drops the result
     * after the log line. Nothing happens when there is no adapter.
     */
    private fun initRealChannelAccount(callback: IAccountCallback<Int>?) {
        realChannelAccount?.init(app , Gson().toJson(ModuleManager.getService(IMainInternalService::class.java)!!.channelConfig)) { code, _ ->
            LoginLogger.d(TAG,"渠道初始化结果: code: ${code}")
            if ( code != 0){
                // failed
                callback?.onFailed(code)
            }else {
                // success
                callback?.onSuccess(code)
            }
        }

    }

    /**
     * The Context argument is ignored. The value is always the unique id from the SDK config
     * service, and the !! throws if that service is not registered.
     */
    override fun getSdkOpenId(app: Context?): String {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","getSdkOpenId",arrayOf("android.content.Context"),"java.lang.String")
        return ModuleManager.getService(IGameSdkConfigService::class.java)!!.getUniqueId()
    }

    /**
     * Builds a fresh delegate around the current adapter each time it is called. init is its only
     * caller here, so there is one delegate per service.
     */
    private fun initAccount() {
        loginDelegate = LoginDelegate(realChannelAccount)
    }

    /**
     * Forwards with a null panel callback, so the monitor records two entries for one call: this
     * overload and the three-argument one.
     */
    override fun login(context: Activity?, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","login",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        login(context, callback, null)
    }

    /**
     * The UI login passes three gates in order: a fast double click, a duplicate bsdk auto-login,
     * and the device id. A call rejected by the first two gates returns without invoking either
     * callback.
     */
    override fun login(context: Activity?, callback: IAccountCallback<UserInfoResult>?, panelCallback: IPanelCallback?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","login",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback","com.bytedance.ttgame.rocketapi.account.IPanelCallback"),"void")
        ModuleManager.getService(IGLogService::class.java)?.d("gsdk_account", GLogPathData.Builder("login")
                .setCurrentClass(javaClass.simpleName)
                .setCurrentMethod("login")
                .setCurrentLogic("start")
                .build())

        // A rejected rapid second tap only logs an error and returns. It returns before the UI
        // flag is set, so the flag keeps its previous value.
        if (AntiShakeUtil.isFastDoubleClick()) {
            ModuleManager.getService(IGLogService::class.java)?.e("gsdk_account", GLogPathData.Builder("login")
                    .setCurrentClass(javaClass.simpleName)
                    .setCurrentMethod("login")
                    .setCurrentLogic("isFastDoubleClick")
                    .build())
            return
        }

        // The HAS_UI flag is set before the duplicate check below. A call rejected as a duplicate
        // therefore still leaves the flag at HAS_UI.
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.HAS_UI)
        // All three conditions must hold: a bsdk channel, a delegate that reports auto login is
        // possible, and the config service already marked as logging in. On any other channel this
        // check never blocks.
        if (isBsdkChannel() && isCanAutoLoginNoUI()  && ModuleManager.getService(IGameSdkConfigService::class.java)!!.isLogining
        ){
            LoginLogger.d(TAG, "login -> duplicate login operation")
            ModuleManager.getService(IGLogService::class.java)?.e("gsdk_account", GLogPathData.Builder("login")
                    .setCurrentClass(javaClass.simpleName)
                    .setCurrentMethod("login")
                    .setCurrentLogic("login -> duplicate login operation")
                    .build())
            return
        }
        AppLogEventUtils.sendLoginCall()
        // The !! requires a non-null activity and throws after the login-call event has already
        // been sent. LoginWithUiDeviceIdCallback is handed the panel callback, this service, the
        // activity and the caller's callback, and receives control once a device id is available.
        getDeviceIdWithUI(context!!, LoginWithUiDeviceIdCallback(panelCallback,  this, context, callback))
    }

    /**
     * When nobody is logged in, this reports success with code 0 right away and touches neither
     * the loader nor the adapter. Otherwise it starts three logouts back to back without chaining
     * them: the loader's, then the adapter's logout, then afterLogout. The adapter results are
     * only logged or ignored.
     */
    override fun logout(context: Context?, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","logout",arrayOf("android.content.Context","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        if (!isLogin()) {
            val result = UserInfoResult()
            result.gsdkError = GSDKError(0, "success")
            callback?.onSuccess(result)
            LoginLogger.d(TAG, "logout -> not login")
            return
        }

        val accountLoader = AccountLoader()
        val bundle: HashMap<String, Any> = HashMap()
        // The bundle gets "channel_id" from sdkConfig.channelOp only when sdkConfig is present.
        // Otherwise the bundle stays empty when it is handed to AccountLoader.logout.
        if (ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig != null) {
            bundle["channel_id"] = if (ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig != null) {
                ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.channelOp
            } else {
                "bsdkintl"
            }
        }
        accountLoader.logout(context, bundle, callback)
        realChannelAccount?.logout { code, result ->
            LoginLogger.d(TAG, "logout -> code:" + code
                        + " message: " + result
            )
        }
        realChannelAccount?.afterLogout(context) { _, _ ->
        }
    }

    /**
     * Forwards with a null panel callback and returns the three-argument result unchanged.
     */
    override fun bindUser(context: Activity?, callback: IAccountCallback<UserInfoResult>?): Int {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","bindUser",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"int")
        return bindUser(context, callback, null)
    }

    /**
     * Returns an int status next to the callback. -109800 is returned when nobody is logged in and
     * context is non-null. With a null context the login gate is skipped and the delegate decides.
     * -1 is returned when the delegate does not exist yet.
     */
    override fun bindUser(context: Activity?, callback: IAccountCallback<UserInfoResult>?, panelCallback: IPanelCallback?): Int {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","bindUser",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback","com.bytedance.ttgame.rocketapi.account.IPanelCallback"),"int")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.HAS_UI)
        if (!isLogin() && context != null) {
            val result = UserInfoResult()
            result.gsdkError = GSDKError(-109800, "please login")
            callback?.onFailed(result)
            return -109800
        }

        return loginDelegate?.bindUser(context, callback, panelCallback) ?: -1
    }

    /**
     * Reports false before init, because the delegate is still null. Many gates below, and
     * getLatestUserInfoSync's log line, call this, so each such call also records an isLogin entry
     * with the monitor.
     */
    override fun isLogin(): Boolean {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","isLogin",arrayOf(),"boolean")
        return loginDelegate?.isLogin() ?: false
    }

    /**
     * Forwards with a null panel callback.
     */
    override fun switchLogin(context: Activity?, callback: ISwitchCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","switchLogin",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.ISwitchCallback"),"void")
        switchLogin(context, callback, null)
    }

    /**
     * The UI flag, the login-call event and the switch-begin event are all sent before the login
     * gate, so they fire even when the switch is refused. Each failure below is paired with a
     * check-result event of false, and the pass case with true.
     */
    override fun switchLogin(context: Activity?, callback: ISwitchCallback<UserInfoResult>?, panelCallback: IPanelCallback?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","switchLogin",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.ISwitchCallback","com.bytedance.ttgame.rocketapi.account.IPanelCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.HAS_UI)
        AppLogEventUtils.sendLoginCall()
        ModuleManager.getService(IAppLogTransfer::class.java)!!.sendSwitchLoginBegin()

        // The gate applies only to a non-null context. With a null activity it is skipped, the
        // check result is reported as true, and the !! below throws, so callers must pass an
        // activity.
        if (!isLogin() && context != null) {
            // The toast text comes from the app context's resources through safe calls, so a
            // missing main service or app context yields null text.
            Toast.makeText(context,
                ModuleManager.getService(IMainInternalService::class.java)?.appContext?.resources?.getString(
                    R.string.gsdk_account_switch_login_toast_not_login
                ), Toast.LENGTH_SHORT).show()
            val result = UserInfoResult()
            result.gsdkError = GSDKError(-109800, "please login")
            callback?.onFailed(result)
            ModuleManager.getService(IAppLogTransfer::class.java)!!.sendSwitchLoginCheckResult(false)
            return
        }

        ModuleManager.getService(IAppLogTransfer::class.java)!!.sendSwitchLoginCheckResult(true)
        getDeviceIdWithUI(context!!, SwitchLoginWithUiDeviceIdCallback(panelCallback, this, context, callback))
    }

    /**
     * The no-UI login sets the flag, the login type "home" and a login way derived from type. It
     * then refuses to start while LoginRepeatChecker reports a login in progress.
     */
    override fun loginNoUI(context: Activity?, type: Int, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","loginNoUI",arrayOf("android.app.Activity","int","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginType = "home"
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginWay =
            LoginPlatformUtil.getPlatformNameByUserType(type)

        if (LoginRepeatChecker.instance.isLoginInProgress()){
            LoginLogger.d(TAG, "login failed because repeat login")
            // The repeat failure uses -105028 converted by the error-handle service with a
            // localized message. If that service is missing, gsdkError is left null on the result
            // that is passed to the callback.
            callback?.onFailed(UserInfoResult().apply {
                gsdkError = ModuleManager.getService(IAccountErrorHandleService::class.java)?.convertError(
                    -105028, ModuleManager.getService(IMainInternalService::class.java)?.appContext?.getString(
                        R.string.gsdk_account_login_repeated_calls
                    ))
            })
            return
        } else {
            LoginLogger.d(TAG, "not repeat login")
            // The wrapper is created before the device-id fetch and used for both outcomes.
            // markLoginStart runs before the fetch, so a second loginNoUI made while the device id
            // is still loading is rejected as a repeat.
            val callbackWrapper: NoUiLoginCallback = NoUiLoginCallback(callback)
            LoginRepeatChecker.instance.markLoginStart()
            AppLogEventUtils.sendLoginCall()
            //register dev
            getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
                override fun onSuccess() {
                    if (isBsdkChannel()) {
                        AppLogEventUtils.sendBsdkLoginCall()
                    } else {
                        AppLogEventUtils.sendChannelLoginCall()
                    }
                    loginDelegate?.loginWithoutUI(context, type, callbackWrapper)
                }

                override fun onFailure(gsdkError: GSDKError) {
                    val result = UserInfoResult()
                    result.gsdkError = gsdkError
                    // A device-id failure goes through callbackWrapper.fail instead of the raw
                    // callback, so the wrapper sees this attempt's failure just as it sees the
                    // delegate's result.
                    callbackWrapper.fail(result)
                }
            })
        }
    }

    /**
     * Unlike most no-UI logins, this path does not wait for a device id. It sets the flag, login
     * type "home" and a login way from user type 1, runs the before-create hook, sends the
     * login-call event and either the bsdk or the channel event, and then calls the delegate.
     */
    override fun createVisitor(context: Activity?, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","createVisitor",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginType = "home"
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginWay =
            LoginPlatformUtil.getPlatformNameByUserType(1)

        AccountHooks.beforeCreateVisitor()
        AppLogEventUtils.sendLoginCall()
        if (isBsdkChannel()) {
            AppLogEventUtils.sendBsdkLoginCall()
        } else {
            AppLogEventUtils.sendChannelLoginCall()
        }
        loginDelegate?.createVisitor(context, callback)
    }

    /**
     * Uses three thread hops. The history query runs on executor 3 of the main service. On
     * success, the converted list moves to the core service's executor 1 for open-id lookup, and
     * attachSdkOpenIds then posts delivery to the core executor 3. Failures are converted and
     * delivered on whatever thread the delegate answers on.
     */
    override fun getHistoryAccount(callback: IAccountCallback<List<ExtraData>>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","getHistoryAccount",arrayOf("com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        val mainService = ModuleManager.getService(IMainInternalService::class.java)!!
        mainService.getExecutor(3).submit {
            loginDelegate?.getHistoryAccounts(object : ICallback<MutableList<UserInfoData>> {
                override fun onSuccess(data: MutableList<UserInfoData>?) {
                    val listDatas: List<ExtraData> = dataAdapter(data)
                    // The ?. calls mean that when the core internal service is missing, the
                    // success result is never delivered and the callback receives nothing.
                    ModuleManager.getService(ICoreInternalService::class.java)?.getExecutor(1)?.execute { attachSdkOpenIds(listDatas, callback) }

                }

                override fun onFailed(data: MutableList<UserInfoData>?) {
                    callback?.onFailed(dataAdapter(data))
                }
            })
        }

    }

    /**
     * Converts stored user rows into public ExtraData, keeping their order. A null list gives an
     * empty list. Scalar fields are copied one for one. Bind data is added only when
     * connect_infos_new is non-empty, and pass info only when passInfoData is non-null, so
     * otherwise those fields keep ExtraData's defaults.
     */
    private fun dataAdapter(datas: MutableList<UserInfoData>?) : List<ExtraData> {

        if (datas == null) {
            return emptyList()
        }
        val  datas1 : MutableList<ExtraData> = mutableListOf()

        for ( data in datas){
            val data2 = ExtraData().apply {
                setAvatarUrl(data.avatarUrl)
                setEternalAvatar(data.eternalAvatar)
                setUserId(data.userId)
                setBound(data.isBound)
                setLoginTime(data.loginTime)
                setTtUserId(data.ttUserId)
                setNickname(data.nickname)
                setEncryptedNickname(data.encryptedNickname)
                setHasPwd(data.hasPwd)
                setToken(data.token)
                setVerified(data.isVerified)
                setUserType(data.userType)

                if (data.connect_infos_new != null && !data.connect_infos_new.isEmpty()){
                    setI18nBindData(getI18nBindInfos(data.connect_infos_new))
                }

                if (data.passInfoData != null) {
                    setPassInfo(PassInfoUtils.PassInfoDataToPassInfo(data.passInfoData))
                }
            }

            datas1.add(data2)
        }
        return datas1
    }

    /**
     * Builds a channelUserId to sdkOpenId map from every fusion user row. When a key repeats, the
     * last row wins. Each ExtraData whose userId, as a string, is a key then gets that id as a
     * Long, or 0 when the mapped value is null. For example, a row with channelUserId "12345" and
     * sdkOpenId "678" sets 678 on the entry whose userId is 12345. The list is changed in place.
     */
    private fun attachSdkOpenIds(listDatas: List<ExtraData>, callback: IAccountCallback<List<ExtraData>>?) {
        val databaseService: IDatabaseService? = ModuleManager.getService(IDatabaseService::class.java)
        val fusionUserInfoDao: FusionUserInfoDao? = databaseService?.fusionUserInfoDao
        // A missing database service or DAO leaves this null, so the map stays empty and the list
        // is delivered without any sdk open ids set.
        val allFusionUserInfo: MutableList<FusionUserInfoData>? =
                if (databaseService != null && fusionUserInfoDao != null) fusionUserInfoDao.allFusionUserInfo else null
        val map = HashMap<String, String?>()
        if (allFusionUserInfo != null && !allFusionUserInfo.isEmpty()) {
            for (data in allFusionUserInfo) {
                map[data.channelUserId] = data.sdkOpenId
            }
        }

        for (data in listDatas) {
            if (map.containsKey(data.userId.toString())) {
                // toLong() throws NumberFormatException on a stored id that is not numeric, and
                // that exception would end this runnable before delivery.
                val sdkOpenId = map.get(data.userId.toString())?.toLong() ?: 0L
                data.setSdkOpenId(sdkOpenId)
            }
        }

        // Delivery is posted to the core executor 3 rather than called inline. It is dropped when
        // the core service is absent.
        ModuleManager.getService(ICoreInternalService::class.java)?.getExecutor(3)?.execute { notifySuccess(callback, listDatas) }

    }

    private fun notifySuccess(callback: IAccountCallback<List<ExtraData>>?, listDatas: List<ExtraData>) {
        callback?.onSuccess(listDatas)
    }

    /**
     * Maps each connect-info row to an ExtraBindData, with puid going into userId. A null or empty
     * input returns null rather than an empty list.
     */
    private fun getI18nBindInfos(connectInfos: MutableList<ConnectInfoDataNew>?): List<ExtraBindData?>? {
        if (connectInfos == null || connectInfos.isEmpty()) {
            return null
        } else {
            val extraBindDatas = ArrayList<ExtraBindData?>()
            for (data in connectInfos) {
                val extraBindData = ExtraBindData()
                extraBindData.user_type = data.user_type
                extraBindData.userId = data.puid
                extraBindData.nickname = data.nickname
                extraBindData.avatar_url = data.avatar_url
                extraBindData.eternalAvatar = data.eternalAvatar
                extraBindData.encryptedNickname = data.encryptedNickname
                extraBindDatas.add(extraBindData)
            }
            return extraBindDatas
        }
    }

    /**
     * Runs the delete on executor 3 of the main service and passes the delegate's Boolean result
     * through unchanged in both directions.
     */
    override fun deleteHistoryAccount(userId: Long, callback: IAccountCallback<Boolean>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","deleteHistoryAccount",arrayOf("long","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        val mainService = ModuleManager.getService(IMainInternalService::class.java)!!
        mainService.getExecutor(3).submit {
            loginDelegate?.deleteHistoryAccount(userId, object : ICallback<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    callback?.onSuccess(data)
                }

                override fun onFailed(data: Boolean?) {
                    callback?.onFailed(data)
                }
            })
        }
    }

    /**
     * Everything runs on executor 3. The NO_UI flag and the login type "history" are set on that
     * worker thread right before the delegate call, so they stay unset until the task starts.
     */
    override fun switchAccountNoUI(userId: Long, callback: ISwitchCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","switchAccountNoUI",arrayOf("long","com.bytedance.ttgame.rocketapi.account.ISwitchCallback"),"void")
        val mainService = ModuleManager.getService(IMainInternalService::class.java)!!
        mainService.getExecutor(3).submit {
            ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
            ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginType = "history"
            loginDelegate?.switchAccount(userId, object : IAccountCallback<UserInfoResult> {
                override fun onSuccess(data: UserInfoResult?) {
                    notifySuccess(data)
                }

                override fun onFailed(data: UserInfoResult?) {
                    notifyFailure(data)
                }

                private fun notifySuccess(result: UserInfoResult?) {
                    // callback may be null. Both wrappers then drop the result when the delegate
                    // reports back.
                    callback?.onSuccess(result)
                }

                private fun notifyFailure(result: UserInfoResult?) {
                    callback?.onFailed(result)
                }
            })
        }
    }

    /**
     * Reports false before init. The UI login also uses this value in its duplicate-login check.
     */
    override fun isCanAutoLoginNoUI(): Boolean {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","isCanAutoLoginNoUI",arrayOf(),"boolean")
        return loginDelegate?.isAutoLogin() ?: false
    }

    /**
     * Runs on executor 3 with the login type "auto". Unlike the other no-UI logins, it sends no
     * login-call or channel events before handing off to the delegate.
     */
    override fun autoLoginNoUI(callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","autoLoginNoUI",arrayOf("com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        val mainService = ModuleManager.getService(IMainInternalService::class.java)!!
        mainService.getExecutor(3).submit {
            ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
            ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginType = "auto"
            //register dev
            getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
                override fun onSuccess() {
                    loginDelegate?.autoLoginWithoutUI(callback)
                }

                // A device-id failure is wrapped in a UserInfoResult carrying that error. With a
                // null callback it is dropped.
                override fun onFailure(gsdkError: GSDKError) {
                    if (callback != null) {
                        val result = UserInfoResult()
                        result.gsdkError = gsdkError
                        callback.onFailed(result)
                    }
                }
            })
        }
    }

    /**
     * Same sequence as autoLoginNoUI, but it also sends the login-call event and, once the device
     * id is ready, either the bsdk or the channel event. Failures are reported as a
     * PeerNetworkUserInfoResult.
     */
    override fun autoLoginWithPoorNetwork(activity: Activity?, callback: IAccountCallback<PeerNetworkUserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","autoLoginWithPoorNetwork",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        val mainService = ModuleManager.getService(IMainInternalService::class.java)!!
        mainService.getExecutor(3).submit {
            ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
            ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginType = "auto"
            AppLogEventUtils.sendLoginCall()
            //register dev
            getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
                override fun onSuccess() {
                    if (isBsdkChannel()) {
                        AppLogEventUtils.sendBsdkLoginCall()
                    } else {
                        AppLogEventUtils.sendChannelLoginCall()
                    }
                    loginDelegate?.autoLoginWithPoorNetwork(activity, callback)
                }

                override fun onFailure(gsdkError: GSDKError) {
                    if (callback != null) {
                        val result = PeerNetworkUserInfoResult()
                        result.gsdkError = gsdkError
                        callback.onFailed(result)
                    }
                }
            })
        }
    }

    /**
     * No device-id step is needed because the caller is already logged in. The gate returns
     * -109800 only when context is non-null, and the delegate gets null auth data, unlike
     * bindEmail and phoneBind.
     */
    override fun authBindNoUI(context: Activity?, type: Int, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","authBindNoUI",arrayOf("android.app.Activity","int","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        if (!isLogin() && context != null) {
            val result = UserInfoResult()
            result.gsdkError = GSDKError(-109800, "please login")
            callback?.onFailed(result)
            return
        }
        loginDelegate?.authBind(context, type, null, callback)
    }

    /**
     * Runs on executor 3 and sets only the UI flag. No login type is set, so the config keeps
     * whatever type an earlier call left there.
     */
    override fun lastAccountLogin(callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","lastAccountLogin",arrayOf("com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        val mainService = ModuleManager.getService(IMainInternalService::class.java)!!
        mainService.getExecutor(3).submit {
            ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
            AppLogEventUtils.sendLoginCall()
            //register dev
            getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
                override fun onSuccess() {
                    if (isBsdkChannel()) {
                        AppLogEventUtils.sendBsdkLoginCall()
                    } else {
                        AppLogEventUtils.sendChannelLoginCall()
                    }
                    loginDelegate?.lastAccountLogin(callback)
                }

                override fun onFailure(gsdkError: GSDKError) {
                    if (callback != null) {
                        val result = UserInfoResult()
                        result.gsdkError = gsdkError
                        callback.onFailed(result)
                    }
                }
            })
        }
    }

    /**
     * A direct pass-through, with no login gate, UI flag or device-id step.
     */
    override fun connectAccount(activity: Activity?, authType: Int, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","connectAccount",arrayOf("android.app.Activity","int","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        loginDelegate?.connectAccount(activity, authType, callback)
    }

    /**
     * Two gates come first. The login gate returns -109800 for a non-null context. Type 27 is then
     * always refused with -105051 and a localized message, which is null when the app context is
     * missing, and such a request never reaches the delegate.
     */
    override fun unBindNoUI(context: Activity?, type: Int, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","unBindNoUI",arrayOf("android.app.Activity","int","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        if (!isLogin() && context != null) {
            val result = UserInfoResult()
            result.gsdkError = GSDKError(-109800, "please login")
            callback?.onFailed(result)
            return
        }
        if (type == 27) {
            var result = UserInfoResult()
            result.gsdkError = GSDKError(-105051, ModuleManager.appContext?.resources?.getString(
                R.string.gsdk_account_pass_unbind_toast
            ))
            callback?.onFailed(result)
            return
        }
        loginDelegate?.unBind(context, type, callback)
    }

    /**
     * Moves the call onto executor 3. The delegate alone reports the outcome.
     */
    override fun createSuccessionCode(successionCode: String?, callback: IAccountCallback<SuccessionCodeResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","createSuccessionCode",arrayOf("java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IMainInternalService::class.java)!!.getExecutor(3).submit {
            loginDelegate?.createSuccessionCode(successionCode, callback)
        }

    }

    /**
     * Everything runs on executor 3, including the flag, the login type "home" and a login way
     * derived from user type 99. The delegate is called once the device id is ready.
     */
    override fun loginNoUIWithSuccessionCode(activity: Activity?, successionCodeInfo: SuccessionCodeInfo?, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","loginNoUIWithSuccessionCode",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IMainInternalService::class.java)!!.getExecutor(3).submit {
            ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
            ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginType = "home"
            ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginWay =
                LoginPlatformUtil.getPlatformNameByUserType(99)
            AppLogEventUtils.sendLoginCall()
            getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
                override fun onSuccess() {
                    if (isBsdkChannel()) {
                        AppLogEventUtils.sendBsdkLoginCall()
                    } else {
                        AppLogEventUtils.sendChannelLoginCall()
                    }
                    loginDelegate?.loginNoUIWithSuccessionCode(activity, successionCodeInfo, callback)
                }

                override fun onFailure(gsdkError: GSDKError) {
                    if (callback != null) {
                        val result = UserInfoResult()
                        result.gsdkError = gsdkError
                        callback.onFailed(result)
                    }
                }
            })
        }
    }

    /**
     * Moves the query onto executor 3. The delegate alone reports the outcome.
     */
    override fun querySuccessionCode(callback: IAccountCallback<SuccessionCodeResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","querySuccessionCode",arrayOf("com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IMainInternalService::class.java)!!.getExecutor(3).submit {
            loginDelegate?.querySuccessionCode(callback)
        }
    }

    /**
     * Moves the change onto executor 3. The delegate alone reports the outcome.
     */
    override fun changeSuccessionCode(activity: Activity?, successionCode: String?, callback: IAccountCallback<SuccessionCodeResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","changeSuccessionCode",arrayOf("android.app.Activity","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IMainInternalService::class.java)!!.getExecutor(3).submit {
            loginDelegate?.changeSuccessionCode(activity, successionCode, callback)
        }
    }

    /**
     * This overload passes type and force, and neither overload checks login or sets the UI flag
     * here.
     */
    override fun forceRebindNoUI(context: Activity?, type: Int, force: Int, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","forceRebindNoUI",arrayOf("android.app.Activity","int","int","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        loginDelegate?.forceRebindNoUI(context, type, force, callback)
    }

    /**
     * Same as the other overload, but the rebind target comes as a BindInfo.
     */
    override fun forceRebindNoUI(context: Activity?, bindInfo: BindInfo?, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","forceRebindNoUI",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.internal.BindInfo","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        loginDelegate?.forceRebindNoUI(context, bindInfo, callback)
    }

    /**
     * Forwards the flag to the delegate. It is ignored before init.
     */
    override fun setupFacebookAutoEnabled(autoEnabled: Boolean) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","setupFacebookAutoEnabled",arrayOf("boolean"),"void")
        loginDelegate?.setupFacebookAutoEnabled(autoEnabled)
    }

    /**
     * Fails with -109800 when nobody is logged in. Otherwise it builds a LoginApi from the account
     * Retrofit instance and enqueues an asynchronous request. The result reaches the caller
     * through QuerySdkOpenIdApiCallback.
     */
    override fun querySdkOpenIdWithUserId(userId: Long, callback: QuerySdkOpenIdCallback?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","querySdkOpenIdWithUserId",arrayOf("long","com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback"),"void")
        if (!isLogin()) {
            callback?.onFailed(GSDKError(-109800, "please login"))
            return
        }
        val loginApi: LoginApi = ModuleManager.getService<IRetrofitService>(IRetrofitService::class.java)!!.createAccountGsdkRetrofit().create(LoginApi::class.java)
        val call: Call<QuerySdkOpenIdResponse>
        // The privatization endpoint is used when the Retrofit service reports that host is in
        // use. Both variants send the same true flag, the current access token and the userId.
        if (ModuleManager.getService<IRetrofitService>(IRetrofitService::class.java)!!.useAccountPrivatizationHost()) {
            call = loginApi.querySdkOpenIdByUserIdPrivatization(true, ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.accessToken, userId)
        } else {
            call = loginApi.querySdkOpenIdByUserId(true, ModuleManager.getService<IGameSdkConfigService>(IGameSdkConfigService::class.java)!!.accessToken, userId)
        }
        call.enqueue(QuerySdkOpenIdApiCallback(callback))
    }

    /**
     * The activity is not used. The result comes from AccountLoader's static lookup.
     */
    override fun getLatestUserInfo(activity: Activity?, callback: ILoginInfoCallback?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","getLatestUserInfo",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"),"void")
        AccountLoader.getLatestUserInfo(callback)
    }

    /**
     * Reports false when the age-gate service is not registered.
     */
    override fun queryAgeGateStatus(): Boolean {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","queryAgeGateStatus",arrayOf(),"boolean")
        return ModuleManager.getService(IAgeGateService::class.java)?.queryAgeGateStatus() ?: false
    }

    /**
     * The request event is sent before the login gate, and a refusal also sends a fail event
     * carrying -109800. A logged-in request goes to the delegate wrapped in
     * LatestUserInfoForCloudGameCallback.
     */
    override fun getLatestUserInfoForCloudGame(targetDeviceId: String?, callback: IAccountCallback<LatestUserInfoForCloudGame?>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","getLatestUserInfoForCloudGame",arrayOf("java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        AppLogEventUtils.sendLoginCloudInfoRequestCall()
        if (!isLogin()) {
            if (callback != null) {
                val result: LatestUserInfoForCloudGame = LatestUserInfoForCloudGame()
                result.gsdkError = GSDKError(-109800, "please login")
                AppLogEventUtils.sendLoginCloudInfoRequestFail(result.gsdkError)
                callback.onFailed(result)
            }
            return
        }
        loginDelegate?.getLatestUserInfoForCloudGame(targetDeviceId, LatestUserInfoForCloudGameCallback(callback))
    }

    /**
     * The UI flag, login type "cloud", the login way from loginType and the login-call event are
     * set on the caller's thread. The device-id check and the delegate call then run on executor
     * 3.
     */
    override fun loginWithToken(activity: Activity?, loginType: Int, token: String?,
                                callback: IAccountCallback<UserInfoResult?>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","loginWithToken",arrayOf("android.app.Activity","int","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginType = "cloud"
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginWay =
            LoginPlatformUtil.getPlatformNameByUserType(loginType)
        AppLogEventUtils.sendLoginCall()
        ModuleManager.getService(IMainInternalService::class.java)!!.getExecutor(3).submit({
            getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
                override fun onSuccess() {
                    if (isBsdkChannel()) {
                        AppLogEventUtils.sendBsdkLoginCall()
                    } else {
                        AppLogEventUtils.sendChannelLoginCall()
                    }
                    // The delegate sees LoginWithTokenCallback wrapping the caller's callback, not
                    // the raw callback.
                    loginDelegate?.loginWithToken(activity, loginType, token, LoginWithTokenCallback(callback))
                }

                override fun onFailure(gsdkError: GSDKError) {
                    if (callback != null) {
                        val result = UserInfoResult()
                        result.gsdkError = gsdkError
                        callback.onFailed(result)
                    }
                }
            })
        })
    }

    /**
     * Reports false when the cloud-game service was not found at construction.
     */
    override fun isCloudRuntime(): Boolean {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","isCloudRuntime",arrayOf(),"boolean")
        return mCloudGameMgr?.isCloudRuntime() ?: false
    }

    /**
     * Does nothing when the age-gate service is missing.
     */
    override fun modifyAgeGateStatus(status: Boolean) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","modifyAgeGateStatus",arrayOf("boolean"),"void")
        ModuleManager.getService(IAgeGateService::class.java)?.modifyAgeGateStatus(status)
    }

    /**
     * The caller's callback is wrapped in JudgeAgeGateResultCallback. If the age-gate service is
     * missing, the callback is never invoked.
     */
    override fun judgeAgeGate(callback: IAccountCallback<AgeGateResult?>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","judgeAgeGate",arrayOf("com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IAgeGateService::class.java)?.judgeAgeGate(JudgeAgeGateResultCallback(callback))
    }

    /**
     * The caller's callback is wrapped in AgeGateResultCallback. If the age-gate service is
     * missing, the callback is never invoked.
     */
    override fun ageGate(activity: Activity?, callback: IAgeGateCallback?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","ageGate",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAgeGateCallback"),"void")
        ModuleManager.getService(IAgeGateService::class.java)?.ageGate(activity, AgeGateResultCallback(callback))
    }

    /**
     * Chooses by the adapter: TtSdkUserInfoContext only when the adapter exists and reports
     * isTTSdkAccount true. A null adapter or false gives ChannelUserInfoContext, unlike
     * isBsdkAccount, which defaults to true.
     */
    override fun fetchBsdkUserInfoContext(): BsdkUserInfoContext {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","fetchBsdkUserInfoContext",arrayOf(),"com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext")
        if (realChannelAccount?.isTTSdkAccount() == true){
            return TtSdkUserInfoContext()
        }else {
            return ChannelUserInfoContext()
        }
    }
    // getLatestUserInfoSync
    override fun getLatestUserInfoSync(): LatestUserInfo {
        // Never returns null. A fresh LatestUserInfo is returned when LatestLoginInfoManager
        // reports no login or has nothing stored.
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","getLatestUserInfoSync",arrayOf(),"com.bytedance.ttgame.rocketapi.account.LatestUserInfo")
        var latestUserInfo  = if (!LatestLoginInfoManager.getGsdkAccountIsLogin()){
            LatestUserInfo()
        }else{
            LatestLoginInfoManager.getLatestUserInfo() ?: LatestUserInfo()
        }
        // Calling isLogin inside the log message also records an isLogin entry with the monitor on
        // every call.
        LoginLogger.d(TAG,"getLatestUserInfoSync -> isLogin:" + isLogin() + " result: " + "$latestUserInfo")
        return latestUserInfo
    }

    /**
     * Passes the value straight to LatestLoginInfoManager. The parameter type allows null.
     */
    override fun updateLatestUserInfoSync(latestUserInfo: LatestUserInfo?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","updateLatestUserInfoSync",arrayOf("com.bytedance.ttgame.rocketapi.account.LatestUserInfo"),"void")
        LatestLoginInfoManager.setLatestUserInfo(latestUserInfo)
    }

    /**
     * The callback is non-null by type but is silently dropped when the delegate does not exist
     * yet.
     */
    override fun releaseGuest(iCallback: ICallback<ReleaseResult>) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","releaseGuest",arrayOf("com.bytedance.ttgame.framework.module.callback.ICallback"),"void")
        loginDelegate?.releaseGuest(iCallback)
    }

    /**
     * 查询 cookied 开关
     *
     * @param result
     */
    override fun queryCookieSwitchStatus(result: ICallback<CookieResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","queryCookieSwitchStatus",arrayOf("com.bytedance.ttgame.framework.module.callback.ICallback"),"void")
        // The interface statistic is sent before the cookie service is looked up, so it is
        // recorded even when that service is missing and the callback never fires.
        ModuleManager.getService(IMainInternalService::class.java)!!.sendItfStatistics("queryCookieSwitchStatusInterface", null)
        ModuleManager.getService(ICookieService::class.java)?.queryCookieSwitchStatus(QueryCookieSwitchCallback(result))
    }

    /**
     * 设置cookied 开关状态
     *
     * @param status cookie 开关状态
     * @param result
     */
    override fun modifyCookieSwitchStatus(status: Boolean, result: ICallback<CookieResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","modifyCookieSwitchStatus",arrayOf("boolean","com.bytedance.ttgame.framework.module.callback.ICallback"),"void")
        // The statistic carries the requested status in its map. The caller's callback reaches the
        // cookie service wrapped in ModifyCookieSwitchCallback.
        ModuleManager.getService(IMainInternalService::class.java)!!.sendItfStatistics("modifyCookieSwitchStatusInterface", mapOf("status" to status))
        ModuleManager.getService(ICookieService::class.java)?.modifyCookieSwitchStatus(
            status,
            ModifyCookieSwitchCallback(result)
        )
    }

    /**
     * Login-gated. A refusal is reported as an AccountCodeResult wrapping -109800 and "please
     * login".
     */
    override fun createAccountCode(account: String?, password: String?, callback: ICallback<AccountCodeResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","createAccountCode",arrayOf("java.lang.String","java.lang.String","com.bytedance.ttgame.framework.module.callback.ICallback"),"void")
        if (!isLogin()) {
            val accountCodeResult = AccountCodeResult(
                GSDKError(
                    -109800,
                    "please login"
                )
            )
            callback?.onFailed(accountCodeResult)
            return
        }
        loginDelegate?.createAccountCode(account, password, callback)
    }

    /**
     * Sets no UI flag or login type. It waits for a device id and then hands off to the cloud-game
     * manager. If that manager is null, the callback is not invoked on success.
     */
    override fun cloudGameLogin(activity: Activity?, callback: IAccountCallback<UserInfoResult?>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","cloudGameLogin",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
            override fun onSuccess() {
                mCloudGameMgr?.cloudGameLogin(activity, callback)
            }

            override fun onFailure(gsdkError: GSDKError) {
                if (callback != null) {
                    val userinfo = UserInfoResult()
                    userinfo.gsdkError = gsdkError
                    callback.onFailed(userinfo)
                }
            }
        })
    }

    /**
     * Login-gated like createAccountCode. The activity is non-null by type and goes straight to
     * the delegate.
     */
    override fun modifyAccountPassword(activity: Activity, oldAccountPassword: String?, newAccountPassword: String?,
                                       callback: ICallback<AccountCodeResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","modifyAccountPassword",arrayOf("android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.framework.module.callback.ICallback"),"void")
        if (!isLogin()) {
            val accountCodeResult = AccountCodeResult(
                GSDKError(
                    -109800,
                    "please login"
                )
            )
            callback?.onFailed(accountCodeResult)
            return
        }
        loginDelegate?.modifyAccountPassword(activity, oldAccountPassword, newAccountPassword, callback)
    }

    /**
     * Login type "account_password" and a login way from user type 100 are set before the
     * device-id step. The bsdk or channel event is chosen once the id is ready.
     */
    override fun accountCodeLogin(activity: Activity, userName: String?, password: String?,
                                  callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","accountCodeLogin",arrayOf("android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginType = "account_password"
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginWay =
            LoginPlatformUtil.getPlatformNameByUserType(100)

        AppLogEventUtils.sendLoginCall()
        getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
            override fun onSuccess() {
                if (isBsdkChannel()) {
                    AppLogEventUtils.sendBsdkLoginCall()
                } else {
                    AppLogEventUtils.sendChannelLoginCall()
                }
                loginDelegate?.accountCodeLogin(activity, userName, password, callback)
            }

            override fun onFailure(gsdkError: GSDKError) {
                if (callback != null) {
                    val result = UserInfoResult()
                    result.gsdkError = gsdkError
                    callback.onFailed(result)
                }
            }
        })
    }

    /**
     * Sends only the channel event, and only on non-bsdk channels, so a bsdk channel sends no
     * second event here. The caller's callback reaches the delegate through an
     * AccountLoginUserTypeCallback built after the device id is ready.
     */
    override fun accountLoginWithUserType(activity: Activity?, userType: Int, userName: String?,
                                          password: String?, callback: IAccountCallback<UserInfoResult?>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","accountLoginWithUserType",arrayOf("android.app.Activity","int","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginType = "account_password"
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginWay =
            LoginPlatformUtil.getPlatformNameByUserType(userType)

        AppLogEventUtils.sendLoginCall()
        getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
            override fun onSuccess() {
                if (!isBsdkChannel()) {
                    AppLogEventUtils.sendChannelLoginCall()
                }
                val callbackWrapper: IAccountCallback<UserInfoResult> = AccountLoginUserTypeCallback(callback)
                loginDelegate?.accountLoginWithUserType(activity, userType, userName, password, callbackWrapper)
            }

            override fun onFailure(gsdkError: GSDKError) {
                if (callback != null) {
                    val result = UserInfoResult()
                    result.gsdkError = gsdkError
                    callback.onFailed(result)
                }
            }
        })
    }

    /**
     * The device-id callback itself carries the request: EmailCodeCallback is handed this service,
     * the activity, the email and the email type, and gets control after the device-id check.
     */
    override fun getEmailCode(activity: Activity?, email: String?, emailType: Int,
                              iCallback: IAccountCallback<GSDKError>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","getEmailCode",arrayOf("android.app.Activity","java.lang.String","int","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        getDeviceIdWithoutUI(EmailCodeCallback(iCallback,  this, activity, email, emailType))
    }

    /**
     * Because this callback carries a GSDKError, a device-id failure passes the error object
     * itself rather than wrapping it in a result.
     */
    override fun registerAccountWithUserType(activity: Activity?, userType: Int, userName: String?,
                                             password: String?, email: String?, callback: IAccountCallback<GSDKError>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","registerAccountWithUserType",arrayOf("android.app.Activity","int","java.lang.String","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
            override fun onSuccess() {
                loginDelegate?.registerAccountWithUserType(activity, userType, userName, password, email, callback)
            }

            override fun onFailure(gsdkError: GSDKError) {
                if (callback != null) {
                    callback.onFailed(gsdkError)
                }
            }
        })
    }

    /**
     * Goes only to the channel adapter, not the delegate, and is dropped when there is no adapter.
     */
    override fun generalAction(action: JSONObject?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","generalAction",arrayOf("org.json.JSONObject"),"void")
        realChannelAccount?.generalAction(action)
    }

    /**
     * The adapter's code decides the outcome: 0 calls onSuccess and anything else calls onFailed,
     * both with the adapter's JSON result. Without an adapter the callback is never registered.
     */
    override fun registerGeneralCallback(callback: ICallback<JSONObject?>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","registerGeneralCallback",arrayOf("com.bytedance.ttgame.framework.module.callback.ICallback"),"void")
        realChannelAccount?.registerGeneralCallback { code, result ->
            if (code == 0){
                callback?.onSuccess(result)
            }else {
                callback?.onFailed(result)
            }
        }
    }

    /**
     * Forwarded only to the channel adapter. The delegate does not see activity results through
     * this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","onActivityResult",arrayOf("int","int","android.content.Intent"),"void")
        realChannelAccount?.onActivityResult(requestCode, resultCode, data)
    }

    override fun isBsdkAccount(): Boolean {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","isBsdkAccount",arrayOf(),"boolean")
        // Defaults to true when no adapter was loaded.
        return realChannelAccount?.isTTSdkAccount() ?: true
    }

    override fun isBsdkPay(): Boolean {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","isBsdkPay",arrayOf(),"boolean")
        // Defaults to true when the pay service is not registered.
        return ModuleManager.getService(IPayService::class.java)?.isBsdkPay() ?: true
    }

    // Channel hands over (email, password, code), in that order.
    override fun bindEmail(activity: Activity?, email: String?, password: String?, code: String?,
                           callback: IAccountCallback<UserInfoResult>?) {
        // Login-gated with -109800. The three values are packed into one JSON string for authBind
        // with auth type 17.
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","bindEmail",arrayOf("android.app.Activity","java.lang.String","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        if (!isLogin()) { // 未登录时
            val result = UserInfoResult()
            result.gsdkError = GSDKError(-109800, "please login")
            callback?.onFailed(result)
            return
        }
        // The keys are "email", "code" and "email_password". With org.json, putting a null value
        // removes that key, so a null argument leaves it out of the string.
        val authData = JSONObject()
        authData.put("email", email)
        authData.put("code", code)
        authData.put("email_password", password)
        loginDelegate?.authBind(activity, 17, authData.toString(), callback)
    }

    /**
     * Not login-gated. It waits for a device id, and a failure passes the GSDKError straight to
     * onFailed.
     */
    override fun modifyPasswordWithUserType(userType: Int, email: String?, emailCode: String?,
                                            newPassword: String?, callback: IAccountCallback<GSDKError>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","modifyPasswordWithUserType",arrayOf("int","java.lang.String","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
            override fun onSuccess() {
                loginDelegate?.modifyPasswordWithUserType(userType, email, emailCode, newPassword, callback)
            }

            override fun onFailure(gsdkError: GSDKError) {
                callback?.onFailed(gsdkError)
            }
        })
    }

    /**
     * Login-gated with -109800, then passed to the delegate without a device-id step.
     */
    override fun unbindEmail(activity: Activity?, email: String?, code: String?, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","unbindEmail",arrayOf("android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        if (!isLogin()) { // 未登录时
            val result = UserInfoResult()
            result.gsdkError = GSDKError(-109800, "please login")
            callback?.onFailed(result)
            return
        }
        loginDelegate?.unbindEmail(activity, email, code, callback)
    }

    override fun getAccountInfo(callback: IAccountCallback<AccountInfo>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","getAccountInfo",arrayOf("com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        if (!isLogin()) { // 未登录时
            // The refusal still needs a full AccountInfo, so it is built with empty strings, false
            // and zeros around the -109800 error.
            val accountInfo = AccountInfo("", "", "", false, 0, 0,
                GSDKError(-109800, "please login"))
            callback?.onFailed(accountInfo)
            return
        }
        loginDelegate?.getAccountInfo(callback)
    }

    /**
     * Like getEmailCode, the request rides inside SmsCodeCallback, which is handed this service,
     * the activity, the mobile number and the type.
     */
    override fun getSMSCode(activity: Activity?, mobile: String?, type: Int, iCallback: ICallback<GSDKError>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","getSMSCode",arrayOf("android.app.Activity","java.lang.String","int","com.bytedance.ttgame.framework.module.callback.ICallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        getDeviceIdWithoutUI(SmsCodeCallback(iCallback,  this, activity, mobile, type))
    }

    /**
     * Login type "verification_code" and a login way from user type 2 are set. No login-call event
     * is sent, and only non-bsdk channels get the channel event.
     */
    override fun phoneLogin(activity: Activity?, mobile: String?, smsCode: String?, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","phoneLogin",arrayOf("android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginType = "verification_code"
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginWay =
            LoginPlatformUtil.getPlatformNameByUserType(2)

        getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
            override fun onSuccess() {
                if (!isBsdkChannel()) {
                    AppLogEventUtils.sendChannelLoginCall()
                }
                loginDelegate?.phoneLogin(activity, mobile, smsCode, callback)
            }

            override fun onFailure(gsdkError: GSDKError) {
                if (callback != null) {
                    val userinfo = UserInfoResult()
                    userinfo.gsdkError = gsdkError
                    callback.onFailed(userinfo)
                }
            }
        })
    }

    /**
     * Login-gated. The mobile number and code are packed as JSON under "mobile" and "code" and
     * sent through authBind with auth type 2. A null value drops its key.
     */
    override fun phoneBind(activity: Activity?, mobile: String?, code: String?, iCallback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","phoneBind",arrayOf("android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        if (!isLogin()) {
            val result = UserInfoResult()
            result.gsdkError = GSDKError(-109800, "please login")
            iCallback?.onFailed(result)
            return
        }

        val authData = JSONObject()
        authData.put("mobile", mobile)
        authData.put("code", code)
        loginDelegate?.authBind(
            activity, 2, authData.toString(),
            iCallback
        )
    }

    /**
     * Login-gated with -109800, then passed to the delegate as is.
     */
    override fun unbindPhone(activity: Activity?, mobile: String?, code: String?, callback: IAccountCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","unbindPhone",arrayOf("android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        if (!isLogin()) {
            val result = UserInfoResult()
            result.gsdkError = GSDKError(-109800, "please login")
            callback?.onFailed(result)
            return
        }
        loginDelegate?.unbindPhone(activity, mobile, code, callback)
    }

    /**
     * Lets only one UI device-id fetch run at a time. A blocked duplicate returns without calling
     * its callback, so that caller waits for nothing.
     */
    private fun getDeviceIdWithUI(context: Activity, callback: IInitDeviceIdCallbackWithUI) {
        LoginLogger.d(TAG_INIT, "getDeviceIdWithUI start")
        if (mDidIsLoading) {
            LoginLogger.d(TAG_INIT, "getDeviceIdWithUI is duplicate and blocked")
            return
        }
        mDidIsLoading = true

        getDeviceIdWithUIReally(context, callback)
    }

    /**
     * Runs without the mDidIsLoading guard, so callers that already hold the guard can call it
     * directly. startTime is taken before the local check, so the local branch reports a duration
     * near 0 ms and a remote fetch reports its full wait, for example 1200 for a 1.2 s response.
     */
    internal fun getDeviceIdWithUIReally(context: Activity, callback: IInitDeviceIdCallbackWithUI) {
        AppLogEventUtils.sendLoginAccountInitStart()
        val startTime = System.currentTimeMillis()
        val coreService = ModuleManager.getService(ICoreInternalService::class.java)
        // isNullOrBlank treats null, "" and whitespace-only ids as missing, which sends them to
        // the remote fetch.
        if (coreService != null && !coreService.deviceId.isNullOrBlank()) {
            AppLogEventUtils.sendLoginAccountInitSuccess("local", System.currentTimeMillis() - startTime)
            LoginLogger.d(TAG_INIT, "getDeviceIdWithUI succeed by local")
            mDidIsLoading = false
            callback.onSuccess()
            return
        }

        // The loading dialog is shown only on the remote path. Each outcome dismisses it before
        // doing anything else.
        showLoading(context)
        Rocket.getInstance().fetchDeviceInfo(gsdkAccountInitTimeout, object : GSDKDeviceInfoUpdateCallback {
            override fun onSuccess(did: String?, iid: String?) {
                dismissLoading(context)
                AppLogEventUtils.sendLoginAccountInitSuccess("remote", System.currentTimeMillis() - startTime)
                LoginLogger.d(TAG_INIT, "getDeviceIdWithUI succeed by remote")
                mDidIsLoading = false
                callback.onSuccess()
            }

            // On failure the guard stays set and no callback is called yet. A retry dialog shows
            // the mapped message, and its OK and Cancel listeners receive this service, along with
            // the activity and callback for OK, and the callback alone for Cancel.
            override fun onFail(errorCode: Int, errorMsg: String?) {
                dismissLoading(context)
                val gsdkError = getDeviceIdError(errorCode, errorMsg)
                AppLogEventUtils.sendLoginAccountInitFail(gsdkError, System.currentTimeMillis() - startTime)
                LoginLogger.d(TAG_INIT, "getDeviceIdWithUI succeed by failed: $gsdkError")
                val retryDialog = BaseDialogCancelable(context)
                retryDialog.show(gsdkError.message,
                        ModuleManager.appContext?.getString(
                            R.string.gsdk_account_device_register_retry_dialog_btn_ok
                        ),
                        ModuleManager.appContext?.getString(
                            R.string.gsdk_account_device_register_retry_dialog_btn_cancel
                        ),
                        AccountConstants.AuthConfig.isNeedShowTipsInfo,
                        RetryDialogOkListener(this@AccountService, context, callback),
                        RetryDialogCancelListener(this@AccountService, callback))
            }
        })
    }

    /**
     * The no-UI variant has no duplicate guard and no loading dialog, so concurrent callers each
     * start their own fetch. The remote outcome is handled by FetchDeviceInfoCallback, which
     * receives the start time, the callback and this service.
     */
    private fun getDeviceIdWithoutUI(callback: IInitDeviceIdCallbackWithoutUI) {
        AppLogEventUtils.sendLoginAccountInitStart()
        LoginLogger.d(TAG_INIT, "getDeviceIdWithoutUI start")
        val startTime = System.currentTimeMillis()
        val coreService = ModuleManager.getService(ICoreInternalService::class.java);
        if (coreService != null && !coreService.deviceId.isNullOrBlank()) {
            AppLogEventUtils.sendLoginAccountInitSuccess("local", System.currentTimeMillis() - startTime)
            LoginLogger.d(TAG_INIT, "getDeviceIdWithoutUI succeed by local")
            callback.onSuccess()
            return
        }

        Rocket.getInstance().fetchDeviceInfo(gsdkAccountInitTimeout, FetchDeviceInfoCallback(startTime, callback, this))
    }

    /**
     * Every fetch error becomes outer code -105026, and the original code and message are kept as
     * the inner fields. -902004 selects the not_configured text, -902002 the time_out text and
     * anything else the generic fail text. For example, (7, "x") gives (-105026, fail text, 7,
     * "x").
     */
    internal fun getDeviceIdError(errorCode: Int, errorMsg: String?): GSDKError {
        return if (errorCode == -902004) {
            GSDKError(-105026,
                    ModuleManager.appContext?.getString(
                        R.string.gsdk_account_device_register_not_configured
                    ), errorCode, errorMsg)
        } else if (errorCode == -902002) {
            GSDKError(-105026,
                    ModuleManager.appContext?.getString(
                        R.string.gsdk_account_device_register_time_out
                    ), errorCode, errorMsg)
        } else {
            GSDKError(-105026,
                    ModuleManager.appContext?.getString(
                        R.string.gsdk_account_device_register_fail
                    ), errorCode, errorMsg)
        }
    }

    /**
     * Both dialog helpers go through runOnUiThread, which runs at once on the UI thread and
     * otherwise posts, so calls from one background thread are applied in the order they were
     * made. The dialog is created with the first activity passed and reused until dismissLoading
     * clears the reference.
     */
    private fun showLoading(context: Activity) {
        context.runOnUiThread(Runnable {
            try {
                if (mProgressDialog == null) {
                    mProgressDialog = LoadingView(context, R.style.loading_material_dialog_style)
                    // The back key can cancel the dialog, but a touch outside cannot.
                    mProgressDialog?.setCancelable(true)
                    mProgressDialog?.setCanceledOnTouchOutside(false)
                }

                // Showing is skipped for a finishing activity and when the dialog is already up,
                // so repeated calls do not stack dialogs.
                if (!context.isFinishing && (mProgressDialog == null || !mProgressDialog!!.isShowing)) {
                    mProgressDialog?.show()
                }
            } catch (e: Exception) {
                // Exceptions thrown while building or showing the dialog are logged and swallowed,
                // so a failure to show the loading view never stops the device-id fetch.
                LoginLogger.e(TAG, "An exception occurred when running showLoading function: "+ e.message)
            }
        })

    }

    private fun dismissLoading(context: Activity) {
        // Any exception from dismiss is logged and swallowed, and in that case the reference is
        // not cleared.
        context.runOnUiThread(Runnable {
            try {
                // The reference is always cleared, so the next showLoading builds a new dialog.
                // If the activity is finishing, the dialog is not dismissed.
                if (!context.isFinishing && mProgressDialog != null && mProgressDialog!!.isShowing) {
                    mProgressDialog?.dismiss()
                }
                mProgressDialog = null
            } catch (e: Exception) {
                LoginLogger.e(TAG, "An exception occurred when running dismissLoading function: " + e.message)
            }
        })
    }

    /**
     * A direct pass-through with no login gate or device-id step.
     */
    override fun isAccountRegistered(userType: Int, account: String?, callback: IAccountCallback<RegisterInfo>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","isAccountRegistered",arrayOf("int","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        loginDelegate?.isAccountRegistered(userType, account, callback)
    }

    /**
     * Login-gated, and a refusal passes a bare GSDKError because the callback is typed to it.
     */
    override fun modifyAccountCode(account: String?, password: String?, callback: IAccountCallback<GSDKError>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","modifyAccountCode",arrayOf("java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        if (!isLogin()) {
            callback?.onFailed(GSDKError(-109800, "please login"))
            return
        }
        loginDelegate?.modifyAccountCode(account, password, callback)
    }

    /**
     * Waits for a device id first. Its failure goes to authorizeFailed, since the QR-code callback
     * has no onFailed.
     */
    override fun authLoginUsingQRCode(activity: Activity?, callback: IQRCodeLoginCallback?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","authLoginUsingQRCode",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback"),"void")
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        getDeviceIdWithoutUI(object : IInitDeviceIdCallbackWithoutUI {
            override fun onSuccess() {
                loginDelegate?.authLoginUsingQRCode(activity, callback)
            }

            override fun onFailure(gsdkError: GSDKError) {
                callback?.authorizeFailed(gsdkError)
            }
        })
    }

    /**
     * The refusal keeps -109800 but uses the localized not-logged-in text instead of "please
     * login". That text is null when the main service or app context is missing.
     */
    override fun cancelLogoff(callback: IAccountCallback<GSDKError>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","cancelLogoff",arrayOf("com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        if (!isLogin()) { // 游客未登录
            val gsdkError = GSDKError(-109800,
                ModuleManager.getService(IMainInternalService::class.java)?.appContext?.resources?.getString(
                        R.string.gsdk_account_switch_login_toast_not_login
                    ))
            callback?.onFailed(gsdkError)
            LoginLogger.d(TAG, "cancelLogoff -> not login")
            return
        }
        loginDelegate?.cancelLogoff(callback)
    }

    /**
     * Unlike cancelLogoff, it has no login gate and goes straight to the delegate.
     */
    override fun passCancelLogoff(callback: IAccountCallback<GSDKError>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","passCancelLogoff",arrayOf("com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        loginDelegate?.passCancelLogoff(callback)
    }

    /**
     * Login-gated. A logged-in request is answered by AccountsWithSamePuidManager, not the
     * delegate.
     */
    override fun queryAllOSAccountsList(iAccountCallback: IAccountCallback<OSAccountData>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","queryAllOSAccountsList",arrayOf("com.bytedance.ttgame.rocketapi.account.IAccountCallback"),"void")
        if (!isLogin()) { // 游客未登录
            val data = OSAccountData()
            data.gsdkError = GSDKError(
                -109800,
                "please login"
            )
            iAccountCallback?.onFailed(data)
            LoginLogger.d(TAG, "queryAccountList -> not login")
            return
        }
        AccountsWithSamePuidManager.queryAllOSAccountsList(iAccountCallback)
    }

    /**
     * The login gate runs before the UI flag is set, so a refused switch leaves the flag
     * unchanged. This differs from the UI switchLogin, which sets its flag first.
     */
    override fun switchLogin(activity: Activity?, switchData: SwitchData?, callback: ISwitchCallback<UserInfoResult>?) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","switchLogin",arrayOf("android.app.Activity","com.bytedance.ttgame.rocketapi.account.pojo.SwitchData","com.bytedance.ttgame.rocketapi.account.ISwitchCallback"),"void")
        if (!isLogin()) { // 游客未登录   
            val result = UserInfoResult()
            result.gsdkError = GSDKError(-109800 , "please login")
            callback?.onFailed(result)
            LoginLogger.d(TAG, "switchLogin -> not login")
            return
        }

        ModuleManager.getService(IGameSdkConfigService::class.java)!!.setUiFlag(AccountConstants.NO_UI)
        loginDelegate?.switchLogin(activity, switchData, callback)
    }

    override fun isTiktokInstalledAndSupportAuthorization(activity: Activity?): Boolean {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","isTiktokInstalledAndSupportAuthorization",arrayOf("android.app.Activity"),"boolean")
        // Reports false before init.
        return loginDelegate?.isTiktokInstalledAndSupportAuthorization(activity) ?: false
    }

    override fun initAfterDidReady(app: Context, did: String) {
        // Only records the call with the monitor. No other work is done here.
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","initAfterDidReady",arrayOf("android.content.Context","java.lang.String"),"void")
    }

    override fun initOnHomeActivity(activity: Context?) {
        // Only records the call with the monitor. No other work is done here.
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.account.IAccountService","com.bytedance.ttgame.module.account.AccountService","initOnHomeActivity",arrayOf("android.content.Context"),"void")
    }

    /**
     * Assigned in init with !!, and reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cloudService: ICloudService
}
