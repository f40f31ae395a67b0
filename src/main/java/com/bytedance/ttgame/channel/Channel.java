package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.request.target.ViewTarget;
import com.bytedance.framwork.core.monitor.d;
import com.bytedance.mira.plugin.hook.flipped.b;
import com.bytedance.router.k;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.broadcast.Manager;
import com.bytedance.ttgame.channel.debugflag.DebugFlagManager;
import com.bytedance.ttgame.channel.utils.DebugSdkUtils;
import com.bytedance.ttgame.channel.utils.DebugSwitchInfo;
import com.bytedance.ttgame.channel.utils.PermissionUserActionHelper;
import com.bytedance.ttgame.channel.utils.RouterUtil;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.core.init.InitResultUtils;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.core.init.MainActivityTaskLifecycleCallback;
import com.bytedance.ttgame.core.init.SdkEngineCallback;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.core.net.TTNetUtil;
import com.bytedance.ttgame.core.net.TTRetrofitFactory;
import com.bytedance.ttgame.core.scheduler.RaceExecutor;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.R;
import com.bytedance.ttgame.main.constant.RocketConstant;
import com.bytedance.ttgame.main.event.IEventService;
import com.bytedance.ttgame.main.internal.ActivityThreadSetApplication;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.NetStateManager;
import com.bytedance.ttgame.main.internal.OpenDebugUtilKt;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.init.BaseModuleIniter;
import com.bytedance.ttgame.core.init.InitTimerUtils;
import com.bytedance.ttgame.main.internal.init.MainThreadMessageOptimizer;
import com.bytedance.ttgame.main.internal.init.SubProcessTrimmer;
import com.bytedance.ttgame.main.internal.init.UnBlockedInitiator;
import com.bytedance.ttgame.main.internal.init.nonblockingop.UnBlockedDeviceInfoFetcher;
import com.bytedance.ttgame.main.internal.language.LanguageManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.main.internal.log.LogManager;
import com.bytedance.ttgame.main.internal.permission.PermissionStateUtils;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.bridge.base.WebMainBridgeModule;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;
import com.bytedance.ttgame.module.compliance.api.cookie.ICookieService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.database.DatabaseLogger;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;
import com.bytedance.ttgame.module.loccom.impl.LocationCommon;
import com.bytedance.ttgame.module.monitor.api.IMonitorService;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.IRocketApi;
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult;
import com.bytedance.ttgame.rocketapi.account.AccountInfo;
import com.bytedance.ttgame.rocketapi.account.AgeGateResult;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.rocketapi.account.CookieResult;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IAgeGateCallback;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult;
import com.bytedance.ttgame.rocketapi.account.RegisterInfo;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo;
import com.bytedance.ttgame.rocketapi.account.SuccessionCodeResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.account.internal.BindInfo;
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.rocketapi.callback.NetStateCallback;
import com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.minors.IMinorsCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback;
import com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.bytedance.ttgame.sdk.module.skin.SkinManager;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;

import gsdk.impl.main.DEFAULT.WebBridgeRegistry;
import gsdk.impl.main.DEFAULT.ComponentInfoManager;
import gsdk.impl.main.DEFAULT.ModuleStarter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * IRocketApi entry point. Each public API method first reports its call to moduleApiMonitor and
 * then delegates to a module service. Most account calls expect initAfterAttachBaseContext to have
 * resolved accountService.
 */
public class Channel implements IRocketApi {

    protected static final String TAG = "gsdk_init";

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Volatile because both flags are read inside mainHandler callbacks and on the scheduler
     * thread, as well as on the thread that called init.
     */
    protected volatile boolean sIsInitialized = false;
    private volatile boolean sIsInitializing = false;

    protected ConfigParserCommon.Config config;
    protected InitWraper initWraper = new InitWraper();
    protected InitCallback initCallback;

    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Turns true on the first initDid call and is never reset here. It makes the did request
     * one-shot.
     */
    private final AtomicBoolean didRequesting = new AtomicBoolean(false);

    protected IAccountService accountService;
    protected IPayService payService;
    protected IProtocolService ProtocolService;
    protected IGLogService iGLogService;

    private ComponentInfoManager mComponentInfoManager;


    private IDatabaseService dbService;
    private boolean hasReqeustCloud;
    private ICloudService cloudService;
    private ILifecycleService lifecycleService = null;
    private Context mContext;

    private boolean mAttachedBaseContext = false;

    private ICacheService cacheService = null;
    /**
     * Stays 0 outside the main process and until initAfterAttachBaseContext has run.
     */
    private int launchCount = 0;

    private boolean isMainProcess = false;

    private Map<String, Object> mSDKConfigMap;

    /**
     * Route paths mapped to fully qualified class names. Several paths share one target class. The
     * map is handed to k.init during main-process init.
     */
    private static final Map<String, String> routerMap = new HashMap<String, String>() {{
        put("//gmrn", "com.bytedance.react.framework.GReactNativeActivity");

        put("//bt.InviteBind/InviteBind", "com.bytedance.ttgame.module.rn.smartrouter.InviteBindMgr");

        //RN统一跳转容器
        put("//rnpage", "com.bytedance.react.framework.GReactNativeActivity");
        put("//rnpage_p", "com.bytedance.react.framework.GReactNativeActivityPortrait");
        put("//rnpage_u", "com.bytedance.react.framework.GReactNativeActivityUn");
        put("//gmrn_u", "com.bytedance.react.framework.GReactNativeActivityUn");
    }};

    @Override
    public void setSDKConfig(Map<String, Object> map) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketApi","com.bytedance.ttgame.channel.Channel", "setSDKConfig", new String[]{"java.util.Map"}, "void");
        mSDKConfigMap = map;
        // Before initAfterAttachBaseContext has finished, the map is only stored, and
        // initSdkCoreData applies it during attach. After attach, the config is parsed again right
        // away and the environment and config-ready steps are rerun.
        if (mAttachedBaseContext) {
            initSdkCoreData(mContext);
            DebugSdkUtils.setEnvironment(config.sdkConfig, mContext);
            BaseModuleIniter.INSTANCE.initAfterConfigReady(mContext);
        }
    }

    @Override
    public SdkConfig getSDKConfig() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketApi","com.bytedance.ttgame.channel.Channel", "getSDKConfig", new String[]{}, "com.bytedance.ttgame.core.SdkConfig");
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
    }

    @Override
    public void initAfterAttachBaseContext(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketApi","com.bytedance.ttgame.channel.Channel", "initAfterAttachBaseContext", new String[]{"android.content.Context"}, "void");
        b.a();
        mContext = context;
        isMainProcess = ProcessUtils.isInMainProcess(context);
        //GSDK Launch监控打点
        BaseModuleIniter.INSTANCE.startLaunch(context);
        //初始化APP上下文,供SDK使用
        ModuleManager.INSTANCE.setAppContext(context);
        // The config must be parsed first, because the debug flag, the environment and the boot
        // manager below all read config.sdkConfig.
        initSdkCoreData(context);
        //开启debug模块
        ModuleManager.INSTANCE.setDebug(config.sdkConfig.mIsDebug);
        //缓存模块优先初始化
        BaseModuleIniter.INSTANCE.initCache(context.getApplicationContext());
        // Reads the cache service, which is why initCache runs just above this line.
        launchCount = calLaunchCount(context);

        SkinManager.INSTANCE.init(context);
        // initBootManager runs concurrently with the following steps. Its latch is awaited before
        // the BootManager triggers further down.
        CountDownLatch countDownLatch = RaceExecutor.start(() -> BaseModuleIniter.INSTANCE.initBootManager(context, config.sdkConfig));

        BaseModuleIniter.INSTANCE.initBoost(context.getApplicationContext());
        DebugSdkUtils.setEnvironment(config.sdkConfig, context);
        BaseModuleIniter.INSTANCE.initAfterConfigReady(context.getApplicationContext());
        //日志模块
        BaseModuleIniter.INSTANCE.initTimber();
        LogManager.INSTANCE.init(context);
        iGLogService = ModuleManager.INSTANCE.getService((IGLogService.class));

        CoreModuleIniter.INSTANCE.initEventService();

        OpenDebugUtilKt.openDebug(context);

        ModuleStarter.INSTANCE.start("godzilla", context, config.sdkConfig);

        //生命周期统一注册
        lifecycleService = ModuleManager.INSTANCE.getService(ILifecycleService.class);
        if (lifecycleService != null) {
            // lifecycleService is optional. When it is missing, no lifecycle callbacks are
            // registered and afterSdkInitialized is skipped later.
            lifecycleService.init(context, config.sdkConfig, false);
            lifecycleService.registerActivityLifecycleCallbacks(new MainActivityTaskLifecycleCallback());
            lifecycleService.registerActivityLifecycleCallbacks(new LifecycleCallback(config.sdkConfig.mainActivityName));
        }

        if (config.sdkConfig != null && config.sdkConfig.openLaunchTrace) {
            //GSDKLaunch监控模块初始化
            ModuleManager.INSTANCE.getService(IMonitorService.class).startTrace();
        }
        // Requires the context passed in to be the Application itself, otherwise this cast throws
        // ClassCastException.
        ActivityThreadSetApplication.fixActivityThreadApplicationNotInitialize((Application) context);
        // Joins the concurrent boot-manager init. Moving the onTrigger calls above this line would
        // let them run while initBootManager may still be in progress.
        RaceExecutor.wait(countDownLatch);

        if (isMainProcess) {
            // The login id is set and its event sent only in the main process.
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginId();
            BaseModuleIniter.INSTANCE.sendLoginIdGenerate(isMainProcess);
        }
        BootManager.getInstance().onTrigger(BootManager.TRIGGER_ATTACH_END);
        BootManager.getInstance().onTrigger(BootManager.TRIGGER_ATTACH_IDLE);
        ModuleManager.INSTANCE.getService(IGodzillaService.class).start();
        BaseModuleIniter.INSTANCE.initQualitySoCompress(context.getApplicationContext());

        accountService = ModuleManager.INSTANCE.getService(IAccountService.class);
        payService = ModuleManager.INSTANCE.getService(IPayService.class);
        ProtocolService = ModuleManager.INSTANCE.getService(IProtocolService.class);
        GBridgeManager.init((Application) context);
        cloudService = ModuleManager.INSTANCE.getService(ICloudService.class);
        dbService = ModuleManager.INSTANCE.getService(IDatabaseService.class);
        dbService.init();
        // Set only after every service above is resolved. setSDKConfig checks this flag to decide
        // whether to reapply the config immediately.
        mAttachedBaseContext = true;

        BaseModuleIniter.INSTANCE.sendEndOfAttachBaseContext(isMainProcess);
    }

    /**
     * Counts launches of the main process only. Other processes return 0 without touching the
     * cache, and cacheService stays null there.
     */
    private int calLaunchCount(Context context) {
        int launchCount = 0;
        if (isMainProcess) {
            cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
            // Reads the stored count and writes back one more. With a stored value of 4, this
            // writes 5 and returns 5. On a first launch the default 0 gives 1.
            launchCount = cacheService.getInt("launch_count", "count", 0);
            cacheService.putInt("launch_count", "count", launchCount + 1);
            launchCount += 1;
        }
        return launchCount;
    }

    private void initSdkCoreData(Context context) {
        if (iGLogService != null) {
            iGLogService.d(TAG, "initSdkCoreData");
        }
        // Parses the config again on every call and replaces this.config. Callers that kept the
        // old object do not see the update.
        ConfigParserCommon parser = new ConfigParserCommon();
        config = parser.parseConfig(context);

        // A null or empty map leaves the parsed config exactly as read from the context.
        if (mSDKConfigMap != null && !mSDKConfigMap.isEmpty()) {
            parser.updateSDKConfig(config, mSDKConfigMap);
        }

        // Core data is initialized again with the new config each time this runs, including the
        // run triggered by setSDKConfig after attach.
        SdkCoreData.getInstance().init(context, config.sdkConfig, config.channelConfig);
    }

    @Override
    public void init(Context context, InitCallback initCallback, IModuleApi... iModuleApis) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "init", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback", "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
        // The choice is read from the SDK config held by IMainInternalService, not from
        // this.config.
        boolean phoneSupport = getSDKConfig().deviceRegisterOptimization;
        if (phoneSupport) {
            // The non-blocking initiator receives isMainProcess and launchCount from
            // initAfterAttachBaseContext. If init is called before that method, they are still
            // false and 0, and iModuleApis is not passed on.
            UnBlockedInitiator.getInstance().performInit(context, initCallback, isMainProcess, launchCount);
        } else {
            performInit(context, initCallback, iModuleApis);
        }
    }

    private void performInit(Context context, InitCallback initCallback, IModuleApi... iModuleApis) {
        sIsInitializing = true;
        if (iGLogService != null) {
            iGLogService.d(TAG, new GLogPathData.Builder("performInit").setCurrentClass(getClass().getSimpleName()).setCurrentMethod("performInit").setCurrentLogic("start, isMainProcess: " + isMainProcess).build());
        }

        //gsdk init 流程开始时触发
        BaseModuleIniter.INSTANCE.startInit(isMainProcess);

        // When the sub-process trim flow applies, only the trimmer is initialized. The method
        // returns before the already-initialized check and without calling initCallback.
        if (SubProcessTrimmer.INSTANCE.checkSubProcessFlowValid(context)) {
            SubProcessTrimmer.INSTANCE.init(context);
            return;
        }
        // Repeat call after a finished init. In the main process the result is answered again.
        // Nothing below runs a second time.
        if (sIsInitialized) {
            if (iGLogService != null) {
                iGLogService.i(TAG, "gsdk has already been initialized! retry get init result",new GLogPathData.Builder("performInit").setCurrentClass(getClass().getSimpleName()).setCurrentMethod("performInit").setCurrentLogic("gsdk has already been initialized! retry get init result").build());
            }

            // In a non-main process, a repeat call returns without calling initCallback.
            if (isMainProcess) {
                // If a did is already known, success is reported at once. If not, a timer is
                // started whose callback reports the did or the failure.
                if (!TextUtils.isEmpty(getDeviceID(context))) {
                    initCallback.onSuccess(InitResultUtils.getSucInitResult(getDeviceID(context)));
                    BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success", true);
                    sIsInitializing = false;
                } else {
                    ICallback<SdkEngineCallback> sdkEngineCallbackCallback = new ICallback<SdkEngineCallback>() {
                        @Override
                        public void onSuccess(SdkEngineCallback callback) {
                            // Both branches act only when the engine result and the caller's
                            // initCallback are non-null. Otherwise the callback is ignored and
                            // sIsInitializing is left as it was.
                            if (callback != null && initCallback != null) {
                                loadCloudInfoAfterDidReady();
                                BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success under tick", true);
                                initCallback.onSuccess(InitResultUtils.getSucInitResult(callback.did));
                                sIsInitializing = false;
                            }
                        }

                        @Override
                        public void onFailed(SdkEngineCallback callback) {
                            if (callback != null && initCallback != null) {
                                EventUtil.sendGsdkInitializationFail(callback.code + "", callback.message);
                                initCallback.onFailed(new GSDKError(callback.code, callback.message));
                                sIsInitializing = false;
                            }
                        }
                    };
                    InitTimerUtils.Companion.startTimer(config.sdkConfig, sdkEngineCallbackCallback, true);

                }
            }
            //后面部分的操作只需要设置一次
            return;
        }
        // Network init runs in every process that reaches this point. The main-process block below
        // runs after it.
        CoreModuleIniter.INSTANCE.initNet(context);
        //init模块，仅在主进程执行初始化
        if (isMainProcess) {
            // Only the main process stores the callback. The did callbacks in initDid read this
            // field, and in other processes it stays null.
            this.initCallback = initCallback;

            BaseModuleIniter.INSTANCE.updateTimeStamp("before_base_init");
            if (config != null && config.sdkConfig != null) {
                k.init(context, routerMap);
                EventUtil.sendGsdkInitializationStart(launchCount);
                Timber.tag(TAG).d("冷启动次数：" + launchCount);

                // The boe flag and header come from a local preference file. The defaults are
                // false and "prod", and they feed the Retrofit factory and the config service
                // below.
                SharedPreferences sharedPreferences = context.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE);
                boolean boeFlag = sharedPreferences.getBoolean("boe_flag_open", false);
                String boeHeader = sharedPreferences.getString("boe_header", "prod");

                TTRetrofitFactory.init(context.getPackageName(), String.valueOf(AppInfoUtil.getAppVersionCode(context)), boeFlag, boeHeader);

                String gm_patch_version = SpUtil.getSharedPreferences("gm_patch_version", context);
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setGMPatchVersion(gm_patch_version);
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setUiFlag(-1);
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setBoeHeader(boeHeader);

                if (cloudService != null) {
                    cloudService.init();
                }
                initDid(context);

                // Needs the application context to be an Application, otherwise this cast throws
                // ClassCastException.
                LanguageManager.init((Application) context.getApplicationContext());

                // These toasts only show when the sandbox, boe or debug flag is set. They do not
                // change any init behaviour.
                if (config.sdkConfig.mIsSandBox) {
                    Toast.makeText(context, "当前所处的环境为沙箱环境", Toast.LENGTH_SHORT).show();
                }
                if (config.sdkConfig.mIsBoe) {
                    Toast.makeText(context, "当前所处的环境为Boe环境", Toast.LENGTH_SHORT).show();
                }
                if (SdkCoreData.getInstance().isDebug()) {
                    Toast.makeText(context, "开启debug模式", Toast.LENGTH_SHORT).show();
                }

                // Records this launch's boe and sandbox flags under the *_last keys. This is
                // written on every main-process init, after the toasts above.
                SharedPreferences.Editor editor = context.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE).edit();
                editor.putBoolean("is_boe_last", config.sdkConfig.mIsBoe);
                editor.putBoolean("is_sandbox_last", config.sdkConfig.mIsSandBox);
                editor.apply();
            }
            LocationCommon.reportCountryCache(context);
            LocationCommon.registLocationContext(context);

            ModuleStarter.INSTANCE.start("abtest", context, config.sdkConfig);
            BaseModuleIniter.INSTANCE.updateTimeStamp("after_base_init");
            if (iGLogService != null) {
                iGLogService.d(TAG, new GLogPathData.Builder("performInit").setCurrentClass(getClass().getSimpleName()).setCurrentMethod("performInit").setCurrentLogic("isMainProcess end").build());
            }

        }

        // gsdkInitOptimization moves the BootManager trigger and afterSdkInitialized off the
        // calling thread. The two branches run the same steps and must stay in sync. On the
        // background path, sIsInitialized below can become true before afterSdkInitialized has
        // run.
        if (config != null && config.sdkConfig != null && config.sdkConfig.gsdkInitOptimization) {
            SchedulerService.getInstance().getExecutor(3).execute(new Runnable() {
                @Override
                public void run() {
                    BaseModuleIniter.INSTANCE.updateTimeStamp("before_sdk_init");
                    //gsdk init flow完成时触发
                    BootManager.getInstance().onTrigger(BootManager.TRIGGER_INIT_END);
                    if (lifecycleService != null) {
                        lifecycleService.afterSdkInitialized();
                    }
                    BaseModuleIniter.INSTANCE.updateTimeStamp("after_sdk_init");
                }
            });
        } else {
            BaseModuleIniter.INSTANCE.updateTimeStamp("before_sdk_init");
            //gsdk init flow完成时触发
            BootManager.getInstance().onTrigger(BootManager.TRIGGER_INIT_END);
            if (lifecycleService != null) {
                lifecycleService.afterSdkInitialized();
            }
            BaseModuleIniter.INSTANCE.updateTimeStamp("after_sdk_init");
        }

        try {
            // Glide throws IllegalArgumentException if the tag id is set a second time or after a
            // request has already used the default tag. It is caught so that a repeated or late
            // call does not abort the rest of init.
            ViewTarget.setTagId(R.id.glide_tag_id);
        } catch (IllegalArgumentException e) {
            if (iGLogService != null) {
                iGLogService.e(TAG, e);
            }
        }

        // Set before the channel-config check below. Any later performInit call takes the
        // already-initialized path, even if this run returns early.
        sIsInitialized = true;
        tryAddClientUUid();

        // With no channel config the method stops here. Bridges, pay and account are not
        // initialized, isChannelInitSuccess is never set, and sendEndOfInit is not sent.
        if (config == null || config.channelConfig == null) {
            return;
        }

        // Bridges are registered in the main process and in any process whose name contains
        // "webview".
        if (ProcessUtils.getProcessName(context).contains("webview") || isMainProcess) {
            WebBridgeRegistry.registerBridges();
        }

        if (isMainProcess) {
            //pay module init
            if (payService != null) {
                payService.init(context, "");
                EventUtil.sendGsdkInitPay(true);
            } else {
                Timber.tag("gsdk_pay").w("payService is null");
            }

            if (accountService == null) {
                if (iGLogService != null) {
                    iGLogService.w("gsdk_account", new GLogPathData.Builder(TAG).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("performInit").setCurrentLogic("accountService = null").build());
                }
            } else {
                if (config != null && config.sdkConfig != null) {
                    EventUtil.sendGsdkInitAccountStart(config.sdkConfig.channel);
                }
                if (iGLogService != null) {
                    iGLogService.d("gsdk_account", new GLogPathData.Builder(TAG).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("performInit").setCurrentLogic("accountService.init start").build());
                }
                accountService.init(context);
                if (config != null && config.sdkConfig != null) {
                    EventUtil.sendGsdkInitAccountEnd(config.sdkConfig.channel, true);
                }
                // The user context is handed to the webview service, the static
                // WebMainBridgeModule field and TTNetUtil. A failure in the webview step is only
                // logged and does not stop the TTNetUtil step.
                BsdkUserInfoContext bsdkUserInfoContext = accountService.fetchBsdkUserInfoContext();
                if (bsdkUserInfoContext != null) {
                    try {
                        ModuleManager.INSTANCE.getService(IWebViewService.class).setUserInfoContext(bsdkUserInfoContext);
                        WebMainBridgeModule.bsdkUserInfoContext = bsdkUserInfoContext;
                        if (iGLogService != null) {
                            iGLogService.d(TAG, "setUserInfoContext:" + bsdkUserInfoContext.getUserType() + " " + bsdkUserInfoContext.getUserId());
                        }
                    } catch (Exception e) {
                        if (iGLogService != null) {
                            iGLogService.d(TAG, "setUserInfoContext error: " + e);
                        }
                    }
                    // getUserId reads from the captured context on every call, so it reflects that
                    // object and not a copy of the id taken here.
                    TTNetUtil.setUserInfoContext(new TTNetUtil.UserInfoContext() {
                        @Override
                        public String getUserId() {
                            return bsdkUserInfoContext.getUserId();
                        }
                    });
                }
            }

            BaseModuleIniter.INSTANCE.updateTimeStamp("after_account_init");
            // The channel side of the two-part init handshake. Init success is reported by
            // whichever of this block or the did callback in initDid finishes second. This side
            // sets isChannelInitSuccess, and reports here only if the did callback has already set
            // isDidInitSuccess. Otherwise the did callback reports later, when it sees this flag.
            if (initWraper != null) {
                initWraper.isChannelInitSuccess = true;
                if (initWraper.isDidInitSuccess) {
                    // This path fills did and code the same way as the did callback path. The
                    // mainHandler callbacks read sIsInitializing and skip their own report once it
                    // is false.
                    OpenDebugUtilKt.fetchSettings(context);
                    InitResult initResult = new InitResult();
                    initResult.did = getDeviceID(context);
                    initResult.code = 0;
                    initCallback.onSuccess(initResult);
                    gsdkInitMonitor("init success", 0);
                    BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success", false);
                    sIsInitializing = false;

                    loadCloudInfoAfterDidReady();

                    ISecureService iSecureService = ModuleManager.INSTANCE.getService(ISecureService.class);
                    if (iSecureService != null) {
                        iSecureService.setParams(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
                    }
                }
            }

            // Runs only below API level 28. The message optimizer is not started on newer devices.
            if (Build.VERSION.SDK_INT < 28 && isMainProcess) {
                MainThreadMessageOptimizer.getInstance().start(1);
            }

        }

        BaseModuleIniter.INSTANCE.sendEndOfInit();
        if (iGLogService != null) {
            iGLogService.d(TAG, new GLogPathData.Builder("performInit").setCurrentClass(getClass().getSimpleName()).setCurrentMethod("performInit").setCurrentLogic("end").build());
        }
    }

    private void initDid(final Context app) {

        if (iGLogService != null) {
            iGLogService.d(TAG, new GLogPathData.Builder("performInit").setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initDid").setCurrentLogic("start").build());
        }

        // Once didRequesting is true, nothing in this class resets it. The did request and its
        // timer therefore start at most once per Channel instance, however often initDid is
        // reached.
        if (didRequesting.compareAndSet(false, true)) {

            ICallback<SdkEngineCallback> didCallback = new ICallback<SdkEngineCallback>() {
                @Override
                public void onSuccess(final SdkEngineCallback result) {
                    // Both outcomes are posted to the main looper. The handshake flags,
                    // sIsInitializing and initCallback are then touched from one thread, whatever
                    // thread the engine or the timer calls back on.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (iGLogService != null) {
                                try {
                                    JSONObject params = new JSONObject();
                                    params.put("initCallback", initCallback);
                                    params.put("result", result);
                                    if (result != null) {
                                        params.put("did", result.did);
                                    }
                                    iGLogService.d(TAG, new GLogPathData.Builder("performInit").setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initDid").setCurrentLogic("onSuccessCallback").setExtra(params).build());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // initCallback is the field set in the main-process part of
                            // performInit, so the callback registered by the most recent caller
                            // receives the result. While it is still null, the result is dropped
                            // without touching the flags.
                            if (initCallback == null) {
                                return;
                            }
                            if (result != null) {
                                if (!TextUtils.isEmpty(result.did)) {
                                    // Set whenever a non-empty did arrives, even before the
                                    // channel side has finished, so that the check at the end of
                                    // performInit can report success if it runs later.
                                    initWraper.isDidInitSuccess = true;
                                    // While the channel side is still running, only the flag above
                                    // is recorded. The success report, settings fetch, cloud load
                                    // and secure parameters all wait for whichever side finishes
                                    // last.
                                    if (initWraper.isChannelInitSuccess) {
                                        OpenDebugUtilKt.fetchSettings(app);
                                        // Guards against a second report. Both
                                        // BaseModuleIniter.initDid and the timer from
                                        // InitTimerUtils receive this same didCallback. Only the
                                        // first result that arrives while init is still in
                                        // progress reaches initCallback.
                                        if (sIsInitializing) {
                                            InitResult initResult = new InitResult();
                                            // The reported did is read back through getDeviceID
                                            // rather than taken from result.did.
                                            initResult.did = getDeviceID(app);
                                            initResult.code = 0;
                                            initCallback.onSuccess(initResult);
                                            gsdkInitMonitor("init success", 0);
                                            BaseModuleIniter.INSTANCE.sendGsdkInitializationSuccess(0, "success", false);
                                            sIsInitializing = false;
                                            if (iGLogService != null) {
                                                iGLogService.d(TAG, new GLogPathData.Builder("performInit").setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initDid").setCurrentLogic("success, did is " + result.did).build());
                                            }

                                        }
                                        // May run on every successful callback.
                                        // loadCloudInfoAfterDidReady acts only on its first call,
                                        // because hasReqeustCloud is set there.
                                        loadCloudInfoAfterDidReady();

                                        ISecureService iSecureService = ModuleManager.INSTANCE.getService(ISecureService.class);
                                        if (iSecureService != null) {
                                            iSecureService.setParams(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
                                        }
                                    }
                                } else if (sIsInitializing) {
                                    // A non-null result with an empty did counts as a failure.
                                    // Both handshake flags are cleared, so a later success has to
                                    // set them again before anything is reported.
                                    clearInitWraper();
                                    initCallback.onFailed(new GSDKError(result.code, result.message));
                                    EventUtil.sendGsdkInitializationFail(result.code + "", result.message);
                                    gsdkInitMonitor("init fail", 1);
                                    sIsInitializing = false;
                                }
                            } else if (sIsInitializing) {
                                //result null -909999
                                clearInitWraper();
                                // A null result is reported with the fixed code -909999 and the
                                // gsdk_init_error string resource. It goes both to the game and to
                                // the failure event.
                                initCallback.onFailed(new GSDKError(-909999, app.getString(R.string.gsdk_init_error)));
                                EventUtil.sendGsdkInitializationFail("-909999", app.getString(R.string.gsdk_init_error));
                                gsdkInitMonitor("init fail", 1);
                                sIsInitializing = false;
                            }
                        }
                    });
                }

                @Override
                public void onFailed(final SdkEngineCallback exception) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // After success or failure has been reported, sIsInitializing is
                            // false. Late failures, for example from the timer, are then ignored.
                            if (sIsInitializing) {
                                clearInitWraper();
                                // When the exception or initCallback is null, the flags are still
                                // cleared, but sIsInitializing stays true. A later callback can
                                // then still report.
                                if (initCallback != null && exception != null) {
                                    EventUtil.sendGsdkInitializationFail(exception.code + "", exception.message);
                                    initCallback.onFailed(new GSDKError(exception.code, exception.message));
                                    gsdkInitMonitor(exception.message, exception.code);
                                    sIsInitializing = false;
                                }
                            }
                        }
                    });
                }
            };

            // The same callback object goes to the real did request and to the timer below. The
            // sIsInitializing checks in the callback decide which of the two the game hears.
            BaseModuleIniter.INSTANCE.initDid(app, didCallback);
            InitTimerUtils.Companion.startTimer(config.sdkConfig, didCallback, false);

            if (iGLogService != null) {
                iGLogService.d(TAG, new GLogPathData.Builder("performInit").setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initDid").setCurrentLogic("end").build());
            }
        }
    }

    /**
     * 尝试保存客户端生成的ClientUUid
     */
    private void tryAddClientUUid() {
        if (iGLogService != null) {
            iGLogService.d(TAG, "Channel: tryAddClientUUid -> ");
        }
        // 尚无clientUUid时写入新生成的
        if (TTNetUtil.getClientUUID() == null) {
            TTNetUtil.setClientUUID(TTNetUtil.createNewUUID());
        }
    }

    private void loadCloudInfoAfterDidReady() {
        // Runs only once, when hasReqeustCloud is false. hasReqeustCloud is set even when the
        // state swap fails, so only the first call after the did is ready can move the state from
        // 1 to 2.
        if (!hasReqeustCloud && cloudService != null) {
            // State 1 is set by initOnHomeActivity when the home activity appeared before a did
            // existed. The swap to 2 starts the delayed load exactly once. If the home activity
            // has not run yet, the state is still 0 and nothing loads here.
            if (cloudService.compareAndSetRequestState(1, 2)) {
                DatabaseLogger.d("gsdk_request_cloud", "loadCloudInfoAfterDidReady");
                cloudService.loadCloudInfo();
            }
            hasReqeustCloud = true;
        }
    }

    //危险权限动态申请代理方法，check结果返回给游戏层
    @Override
    public void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "requestPermission", new String[]{"android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener"}, "void");
        PermissionController.checkPermission(activity, permissions, listener);
    }


    //Activity onRequestPermissionsResult方法，进行dispatch，调用listener
    @Override
    public void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "dispatchPermissionResult", new String[]{"android.app.Activity", "int", "java.lang.String[]", "int[]"}, "void");
        PermissionController.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
    }


    @Override
    public Map<String, String> getBasicData(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getBasicData", new String[]{"android.content.Context"}, "java.util.Map");
        HashMap<String, String> params = new HashMap<>();
        NetUtil.putCommonParams(params, false);
        return params;
    }

    @Override
    public String getAppId(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getAppId", new String[]{"android.content.Context"}, "java.lang.String");
        // Returns "" rather than null while no config has been parsed.
        return config == null || config.sdkConfig == null ? "" : config.sdkConfig.appId;
    }

    @Override
    public String getDeviceID(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getDeviceID", new String[]{"android.content.Context"}, "java.lang.String");
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
    }

    @Override
    public String getInstallID(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getInstallID", new String[]{"android.content.Context"}, "java.lang.String");
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getInstallId();
    }

    @Override
    public String getSdkOpenId(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getSdkOpenId", new String[]{"android.content.Context"}, "java.lang.String");
        return accountService.getSdkOpenId(context);
    }

    @Override
    public String getChannelOp(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getChannelOp", new String[]{"android.content.Context"}, "java.lang.String");
        return config == null || config.sdkConfig == null ? "" : config.sdkConfig.getChannelOp();
    }

    @Override
    public String getPayChannelOp(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getPayChannelOp", new String[]{"android.content.Context"}, "java.lang.String");
        return config == null || config.sdkConfig == null ? "" : config.sdkConfig.getPayChannelOp();
    }

    @Override
    public String getChannel(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getChannel", new String[]{"android.content.Context"}, "java.lang.String");
        return ApplogUtils.getChannel(context, config.sdkConfig);
    }

    @Override
    public String getGSDKVersion() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getGSDKVersion", new String[]{}, "java.lang.String");
        return ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGlobalSdkVersion();
    }

    @Override
    public void onEvent(String eventName, JSONObject params) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");

        IEventService eventService = ModuleManager.INSTANCE.getService(IEventService.class);
        if (eventService != null) {
            eventService.onEvent(eventName, params);
        } else {
            if (iGLogService != null) {
                iGLogService.e("EventService", "eventService must not be  null, please check it");
            }
        }
    }

    @Override
    public void monitorEvent(String s, JSONObject monitorJson, JSONObject logTypeJson, JSONObject attachJson) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        MonitorManager.INSTANCE.monitorEvent(s, monitorJson, logTypeJson, attachJson);
    }

    @Override
    public void sdkMonitorEvent(String serviceName, JSONObject monitorMetricJson, JSONObject logTypeJson, JSONObject attachJson) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "sdkMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        try {
            // Adds app_id into the caller's own JSON object. Any exception, including one from a
            // missing config, is printed and the event is not sent.
            if (monitorMetricJson != null) {
                monitorMetricJson.put("app_id", config.sdkConfig.appId);
            }
            ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(serviceName, monitorMetricJson, logTypeJson, attachJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void login(Activity activity, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.login(activity, callback);
    }

    @Override
    public void logout(Context context, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "logout", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.logout(context, callback);
    }

    @Override
    public int bindUser(Activity activity, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "bindUser", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return accountService.bindUser(activity, callback);
    }


    @Override
    public boolean isLogin() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isLogin", new String[]{}, "boolean");
        return accountService.isLogin();
    }

    @Override
    public void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"}, "void");
        accountService.switchLogin(activity, callback);
    }


    @Override
    public void initOnHomeActivity(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "initOnHomeActivity", new String[]{"android.content.Context"}, "void");
        Activity activity = (Activity) context;
        // A deep link on the launching intent is routed only when its scheme passes
        // RouterUtil.isRouteMatch. The cast above requires the context to be an Activity.
        if (activity.getIntent().getData() != null && RouterUtil.isRouteMatch(activity.getIntent().getData().getScheme())) {
            k.buildRoute(context, activity.getIntent().getData().toString()).open();
        }

        LocationCommon.reportLocation(activity.getApplication());
        if (accountService == null) {
            if (iGLogService != null) {
                iGLogService.w("gsdk_account", new GLogPathData.Builder(TAG).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initOnHomeActivity").setCurrentLogic("iAccountService is null").build());
            }
        } else {
            if (iGLogService != null) {
                iGLogService.d("gsdk_account", new GLogPathData.Builder(TAG).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("initOnHomeActivity").setCurrentLogic("accountService.initOnHomeActivity start").build());
            }
            accountService.initOnHomeActivity(context);
        }
        if (payService != null) {
            payService.initOnHomeActivity(context);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }

        // 主页面初始化回调拉取Cloud配置
        // 如果当前还没有did,请求状态置为1(等待did),
        // 如果当前已经获取到did,请求状态置为2(请求中)
        if (cloudService != null) {
            // Decides whether the cloud load can start now. Without a did the state becomes 1, and
            // loadCloudInfoAfterDidReady completes it later. With a did it becomes 2.
            boolean noDid = TextUtils.isEmpty(ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId());
            int state = noDid ? 1 : 2;
            // Only the first swap away from 0 triggers a load, so further home-activity inits do
            // not request the cloud config again.
            if ((cloudService.compareAndSetRequestState(0, state))) {
                DatabaseLogger.d("gsdk_request_cloud", "initOnHomeActivity");
                cloudService.loadCloudInfo();
            }
        }
    }

    @Override
    public void pay(Activity activity, RocketPayInfo payInfo, final IPayCallback<RocketPayResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "pay", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        if (payService != null) {
            payService.pay(activity, payInfo, callback);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
    }


    @Override
    public void queryGoods(Context context, QueryGoodsParams params, final IPayCallback<RocketGoods> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "queryGoods", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams", "com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        if (payService != null) {
            payService.queryGoods(context, params, callback);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
    }

    @Override
    public void queryPurchaseByProductId(String productId, QueryPurchaseReason queryReason, IQueryPurchaseCallback callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "queryPurchaseByProductId", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason", "com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback"}, "void");
        if (payService != null) {
            payService.queryPurchaseByProductId(productId, queryReason, callback);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
    }

    @Override
    public <T extends IModuleApi> T getComponent(Class<T> clazz) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getComponent", new String[]{"java.lang.Class"}, "com.bytedance.ttgame.framework.module.spi.IModuleApi");
        return ModuleManager.INSTANCE.getPublicService(clazz);
    }

    @Override
    public void loginNoUI(Activity activity, int loginType, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.loginNoUI(activity, loginType, callback);
    }

    @Override
    public void createVisitor(Activity activity, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "createVisitor", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.createVisitor(activity, callback);
    }

    @Override
    public void getHistoryAccount(IAccountCallback<List<ExtraData>> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getHistoryAccount", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.getHistoryAccount(callback);
    }

    @Override
    public void deleteHistoryAccount(long appUserId, IAccountCallback<Boolean> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "deleteHistoryAccount", new String[]{"long", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.deleteHistoryAccount(appUserId, callback);
    }

    @Override
    public void switchAccountNoUI(long appUserId, ISwitchCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "switchAccountNoUI", new String[]{"long", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"}, "void");
        accountService.switchAccountNoUI(appUserId, callback);
    }

    @Override
    public boolean isCanAutoLoginNoUI() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isCanAutoLoginNoUI", new String[]{}, "boolean");
        return accountService.isCanAutoLoginNoUI();
    }

    @Override
    public void autoLoginNoUI(IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "autoLoginNoUI", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.autoLoginNoUI(callback);
    }

    @Override
    public void autoLoginWithPoorNetwork(Activity activity, IAccountCallback<PeerNetworkUserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "autoLoginWithPoorNetwork", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.autoLoginWithPoorNetwork(activity, callback);
    }

    @Override
    public void authBindNoUI(Activity activity, int bindType, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "authBindNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.authBindNoUI(activity, bindType, callback);
    }

    @Override
    public void unBindNoUI(Activity activity, int bindType, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "unBindNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.unBindNoUI(activity, bindType, callback);
    }

    @Override
    public void createSuccessionCode(String password, IAccountCallback<SuccessionCodeResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "createSuccessionCode", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.createSuccessionCode(password, callback);
    }

    @Override
    public void loginNoUIWithSuccessionCode(Activity activity, SuccessionCodeInfo successionCodeInfo, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "loginNoUIWithSuccessionCode", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.SuccessionCodeInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.loginNoUIWithSuccessionCode(activity, successionCodeInfo, callback);
    }

    @Override
    public void querySuccessionCode(IAccountCallback<SuccessionCodeResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "querySuccessionCode", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.querySuccessionCode(callback);
    }

    @Override
    public void changeSuccessionCode(Activity activity, String oldPassword, IAccountCallback<SuccessionCodeResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "changeSuccessionCode", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.changeSuccessionCode(activity, oldPassword, callback);
    }

    @Override
    public void forceRebindNoUI(Activity activity, int bindType, int forceRebindType, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "forceRebindNoUI", new String[]{"android.app.Activity", "int", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.forceRebindNoUI(activity, bindType, forceRebindType, callback);
    }

    @Override
    public void forceRebindNoUI(Activity activity, BindInfo bindInfo, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "forceRebindNoUI", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.internal.BindInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.forceRebindNoUI(activity, bindInfo, callback);
    }

    @Override
    public void lastAccountLogin(IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "lastAccountLogin", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.lastAccountLogin(callback);
    }

    @Override
    public void connectAccount(Activity activity, int connectType, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "connectAccount", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.connectAccount(activity, connectType, callback);
    }

    /**
     * Resets both halves of the init handshake, so a later success has to come from both sides
     * again.
     */
    protected void clearInitWraper() {
        if (initWraper != null) {
            initWraper.isChannelInitSuccess = false;
            initWraper.isDidInitSuccess = false;
        }
    }

    @Override
    public void isEmulator(IEmulatorCallback<Boolean> iCallback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
        // A null callback returns before the secure service is ever called.
        if (iCallback == null) {
            return;
        }
        ModuleManager.INSTANCE.getService(ISecureService.class).isEmulatorBackUp(new ISecureEmulatorCallback() {
            @Override
            public void OnSuccess(boolean isEmulator, String message) {
                iCallback.onSuccess(isEmulator, message);
            }

            @Override
            public void OnFailed(GSDKError error) {
                iCallback.onFailed(error);
            }
        });
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "onNewIntent", new String[]{"android.app.Activity", "android.content.Intent"}, "void");
        // Only intents delivered to the configured main activity are routed. Other activities' new
        // intents are ignored here.
        if (activity.getClass().getCanonicalName().equals(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().mainActivityName)) {
            if (intent != null && intent.getData() != null && RouterUtil.isRouteMatch(intent.getData().getScheme())) {
                k.buildRoute(activity, intent.getData().toString()).open();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "onActivityResult", new String[]{"int", "int", "android.content.Intent"}, "void");
        if (accountService == null) {
            if (iGLogService != null) {
                iGLogService.w("gsdk_account", new GLogPathData.Builder(TAG).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("onActivityResult").setCurrentLogic("iAccountService is null").build());
            }
        } else {
            if (iGLogService != null) {
                iGLogService.d("gsdk_account", new GLogPathData.Builder(TAG).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("onActivityResult").setCurrentLogic("accountService.onActivityResult").build());
            }
            accountService.onActivityResult(requestCode, resultCode, data);
        }
        if (payService != null) {
            payService.onActivityResult(requestCode, resultCode, data);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
    }


    @Override
    public int getCurrentNetState(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getCurrentNetState", new String[]{"android.content.Context"}, "int");
        return NetStateManager.INSTANCE.getCurrentNetState(context);
    }

    @Override
    public void setGMPatchVersion(Context context, String patchVersion) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setGMPatchVersion", new String[]{"android.content.Context", "java.lang.String"}, "void");

        SpUtil.setSharedPreferences("gm_patch_version", patchVersion, context);
        com.bytedance.framwork.core.monitor.b.getInstance().addHeaderInfo("gm_patch_version", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGMPatchVersion());
    }

    @Override
    public void onLaunchEvent(Activity activity) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "onLaunchEvent", new String[]{"android.app.Activity"}, "void");
        //第三方直接启动做的兼容
        JSONObject params = new JSONObject();
        try {
            // With intent data, the deep link and its gd_label, or "" if absent, are logged.
            // Otherwise the launch is marked as enter_launch. A JSON error is swallowed and the
            // log still goes out.
            if (activity.getIntent() != null && activity.getIntent().getData() != null) {
                Uri uri = activity.getIntent().getData();
                String gdLabel = uri.getQueryParameter("gd_label");
                params.put("deep_link", uri);
                params.put("gd_label", gdLabel == null ? "" : gdLabel);
            } else {
                params.put("launch_method", "enter_launch");
            }
        } catch (Exception e) {
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("launch_log", params);
    }


    @Override
    public void setGameInfo(Context context, JSONObject result) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setGameInfo", new String[]{"android.content.Context", "org.json.JSONObject"}, "void");
        PermissionUserActionHelper.setGameInfo(context, result);
    }


    @Override
    public void isHeadsetPlugged(Activity activity, ICallback<HeadsetPluggedResult> resultCallback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isHeadsetPlugged", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        Manager.isHeadsetPlugged(activity, resultCallback);
    }

    @Override
    public void headsetRegisterReceiver(Context context, StateChangedCallback mCallback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "headsetRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
        Manager.headsetRegisterReceiver(context, mCallback);
    }

    @Override
    public void headsetUnregisterReceiver(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "headsetUnregisterReceiver", new String[]{"android.content.Context"}, "void");
        Manager.headsetUnregisterReceiver(context);
    }

    @Override
    public boolean isCharging(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isCharging", new String[]{"android.content.Context"}, "boolean");
        return Manager.isCharging(context);
    }


    @Override
    public void batteryRegisterReceiver(Context context, StateChangedCallback mCallback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "batteryRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
        Manager.batteryRegisterReceiver(context, mCallback);
    }

    @Override
    public void batteryUnregisterReceiver(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "batteryUnregisterReceiver", new String[]{"android.content.Context"}, "void");
        Manager.batteryUnregisterReceiver(context);
    }


    @Override
    public void netStateRegisterReceiver(Context context, NetStateCallback mCallback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "netStateRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.NetStateCallback"}, "void");
        Manager.netStateRegisterReceiver(context, mCallback);
    }

    @Override
    public void netStateUnregisterReceiver(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "netStateUnregisterReceiver", new String[]{"android.content.Context"}, "void");
        Manager.netStateUnregisterReceiver(context);
    }


    @Override
    public int getSignalStrength(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getSignalStrength", new String[]{"android.content.Context"}, "int");
        return Manager.getSignalStrength(context);
    }


    @Override
    public String getNetworkOperator(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getNetworkOperator", new String[]{"android.content.Context"}, "java.lang.String");
        return Manager.getNetworkOperator(context);
    }


    @Override
    public double getBatteryLevel(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getBatteryLevel", new String[]{"android.content.Context"}, "double");
        return Manager.getBatteryLevel(context);
    }


    @Override
    public void setDebug(Context context, boolean openDebug) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setDebug", new String[]{"android.content.Context", "boolean"}, "void");
        if (openDebug) {
            DebugFlagManager.get().startDebug(context);
        } else {
            DebugFlagManager.get().stopDebug(context);
        }

    }

    @Override
    public void setBoe(Context context, boolean isBoe, String boeHeader) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setBoe", new String[]{"android.content.Context", "boolean", "java.lang.String"}, "void");
        DebugFlagManager.get().setBoeflag(context, isBoe, boeHeader);
    }

    @Override
    public void setSandbox(Context context, boolean openSandBox) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setSandbox", new String[]{"android.content.Context", "boolean"}, "void");

        if (openSandBox) {
            DebugFlagManager.get().startSandBox(context);
        } else {
            DebugFlagManager.get().stopSandBox(context);
        }
    }

    @Override
    public void setRNDebugEnable(Context context, boolean rnDebugFlagOpen) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setRNDebugEnable", new String[]{"android.content.Context", "boolean"}, "void");
        if (rnDebugFlagOpen) {
            DebugFlagManager.get().startRnDebug(context);
        } else {
            DebugFlagManager.get().stopRnDebug(context);
        }
    }


    @Override
    public boolean isDebugEnable() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isDebugEnable", new String[]{}, "boolean");
        return SdkCoreData.getInstance().isDebug();
    }

    @Override
    public boolean isBOEEnable(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isBOEEnable", new String[]{"android.content.Context"}, "boolean");
        return DebugSwitchInfo.isBoeFlagOpen(context);
    }

    @Override
    public boolean isSandboxEnable(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isSandboxEnable", new String[]{"android.content.Context"}, "boolean");
        return DebugSwitchInfo.isSandBoxFlagOpen(context);
    }

    @Override
    public boolean isRNDebugEnable(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isRNDebugEnable", new String[]{"android.content.Context"}, "boolean");
        return DebugSwitchInfo.isRnDebugFlagOpen(context);
    }


    @Override
    public void querySdkOpenIdWithUserId(long userId, QuerySdkOpenIdCallback querySdkOpenIdCallback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "querySdkOpenIdWithUserId", new String[]{"long", "com.bytedance.ttgame.rocketapi.callback.QuerySdkOpenIdCallback"}, "void");
        accountService.querySdkOpenIdWithUserId(userId, querySdkOpenIdCallback);
    }

    @Override
    public float getScreenBrightness(Activity activity) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getScreenBrightness", new String[]{"android.app.Activity"}, "float");
        return Manager.getScreenBrightness(activity);
    }

    @Override
    public void setScreenBrightness(Activity activity, float brightness) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setScreenBrightness", new String[]{"android.app.Activity", "float"}, "void");
        Manager.setScreenBrightness(activity, brightness);
    }

    @Override
    public void setCurrentWindowBrightness(final Activity activity, final float brightness) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setCurrentWindowBrightness", new String[]{"android.app.Activity", "float"}, "void");
        try {
            // Window attributes are changed on the UI thread. The try only covers posting the
            // Runnable, so an exception thrown inside run happens later on the UI thread and is
            // not caught here.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Window mWindow = activity.getWindow();
                    WindowManager.LayoutParams mParams = mWindow.getAttributes();
                    mParams.screenBrightness = brightness;
                    mWindow.setAttributes(mParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getCurrentWindowBrightness(Activity activity) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getCurrentWindowBrightness", new String[]{"android.app.Activity"}, "float");
        // Returns the window's override value. The Android default of -1 means no override is set,
        // while the 0 below is returned only when reading fails.
        try {
            Window mWindow = activity.getWindow();
            WindowManager.LayoutParams mParams = mWindow.getAttributes();
            return mParams.screenBrightness;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void getLatestUserInfo(final Activity activity, ILoginInfoCallback iLoginInfoCallback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getLatestUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"}, "void");
        accountService.getLatestUserInfo(activity, iLoginInfoCallback);
    }


    @Override
    public void requestTrackSDKEvent(String eventName, JSONObject params) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "requestTrackSDKEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(eventName, params);
    }

    @Override
    public void setupFacebookAutoEnabled(boolean enable) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setupFacebookAutoEnabled", new String[]{"boolean"}, "void");
        accountService.setupFacebookAutoEnabled(enable);
    }

    @Override
    public boolean queryAgeGateStatus() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "queryAgeGateStatus", new String[]{}, "boolean");
        return ModuleManager.INSTANCE.getService(IAgeGateService.class).queryAgeGateStatus();

    }

    @Override
    public void modifyAgeGateStatus(boolean isInCoolingPeriod) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "modifyAgeGateStatus", new String[]{"boolean"}, "void");
        ModuleManager.INSTANCE.getService(IAgeGateService.class).modifyAgeGateStatus(isInCoolingPeriod);

    }

    @Override
    public void judgeAgeGate(final IAccountCallback<AgeGateResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "judgeAgeGate", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        ModuleManager.INSTANCE.getService(IAgeGateService.class).judgeAgeGate(new IAgeGateResultCallback<com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult>() {

            @Override
            public void onSuccess(com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult agegateResult) {
                AgeGateResult result = new AgeGateResult(
                        agegateResult.getGsdkError(),
                        agegateResult.getCurrentTimeStamp(),
                        agegateResult.getWindowType(),
                        agegateResult.getLimitAge(),
                        agegateResult.isInCoolingPeriod()
                );
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult agegateResult) {
                GSDKError sdkError = agegateResult.getGsdkError();
                // Failures have their error code converted through ComplianceErrorCodeMapping.
                // Success results pass their error through unchanged. getGsdkError must not be
                // null on failure.
                GSDKError mappingError = ComplianceErrorCodeMapping.convertErrorCode(sdkError.getCode(),
                        sdkError.getMessage(), sdkError.getExtraErrorCode(), sdkError.getExtraErrorMessage());
                AgeGateResult result = new AgeGateResult(
                        mappingError,
                        agegateResult.getCurrentTimeStamp(),
                        agegateResult.getWindowType(),
                        agegateResult.getLimitAge(),
                        agegateResult.isInCoolingPeriod()
                );
                callback.onFailed(result);
            }
        });

    }

    @Override
    public void ageGate(Activity activity, IAgeGateCallback callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "ageGate", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAgeGateCallback"}, "void");
        ModuleManager.INSTANCE.getService(IAgeGateService.class).ageGate(activity, new com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback() {
            @Override
            public void onResult(boolean success) {
                callback.onResult(success);
            }
        });
    }

    @Override
    public void setV2MinorLimit(String event, String serverInfo, IMinorsCallback callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setV2MinorLimit", new String[]{"java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.minors.IMinorsCallback"}, "void");
        if (payService != null) {
            payService.setV2MinorLimit(event, serverInfo, callback);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
    }

    @Override
    public void getV2MinorLimit(String event, IMinorsCallback callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getV2MinorLimit", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.minors.IMinorsCallback"}, "void");
        if (payService != null) {
            payService.getV2MinorLimit(event, callback);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
    }

    @Override
    public void changeLanguage(Context context, String languageCode) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "changeLanguage", new String[]{"android.content.Context", "java.lang.String"}, "void");
        LanguageManager.changeLanguage(context, languageCode);
    }

    @Override
    public void queryProducts(List<String> productIds, IQueryProductsCallback callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "queryProducts", new String[]{"java.util.List", "com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback"}, "void");
        if (payService != null) {
            payService.queryProducts(productIds, callback);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
    }

    @Override
    public void registerExtraPayCallback(IPayCallback<RocketPayResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "registerExtraPayCallback", new String[]{"com.bytedance.ttgame.rocketapi.pay.IPayCallback"}, "void");
        if (payService != null) {
            payService.registerExtraPayCallback(callback);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
    }

    @Override
    public void compensate(String compensateType, String orderId, String error) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "compensate", new String[]{"java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        if (payService != null) {
            payService.compensate(compensateType, orderId, error);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
    }

    /**
     * 添加gsdk_int上报
     *
     * @param status  状态码，0 表示成功
     */
    private static void gsdkInitMonitor(String message, int status) {
        // The report reaches two monitors under the same "game_debug_monitor" name. Any exception
        // is printed, so a monitoring failure never reaches init.
        try {
            JSONObject params = new JSONObject();
            params.put("status", status);
            params.put("error_msg", message);
            sendMonitorCommonLog(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendMonitorCommonLog(JSONObject params) {
        d.monitorCommonLog("game_debug_monitor", params);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog("game_debug_monitor", params);
    }

    @Override
    public LatestUserInfo getLatestUserInfoSync() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getLatestUserInfoSync", new String[]{}, "com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        return accountService.getLatestUserInfoSync();
    }

    @Override
    public void releaseGuest(ICallback<ReleaseResult> releaseCallback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "releaseGuest", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.releaseGuest(releaseCallback);
    }

    @Override
    public void queryCookieSwitchStatus(final ICallback<CookieResult> result) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "queryCookieSwitchStatus", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        ModuleManager.INSTANCE.getService(ICookieService.class).queryCookieSwitchStatus(new ICallback<com.bytedance.ttgame.module.compliance.api.cookie.CookieResult>() {
            @Override
            public void onSuccess(com.bytedance.ttgame.module.compliance.api.cookie.CookieResult cookieResult) {
                result.onSuccess(new CookieResult(cookieResult.gsdkError, cookieResult.status));
            }

            @Override
            public void onFailed(com.bytedance.ttgame.module.compliance.api.cookie.CookieResult cookieResult) {
                GSDKError sdkError = cookieResult.gsdkError;
                // Same mapping as the age-gate failure: only failed results get the converted
                // error, and the status is passed through unchanged.
                GSDKError mappingError = ComplianceErrorCodeMapping.convertErrorCode(sdkError.getCode(),
                        sdkError.getMessage(), sdkError.getExtraErrorCode(), sdkError.getExtraErrorMessage());
                result.onFailed(new CookieResult(mappingError, cookieResult.status));
            }
        });
    }

    @Override
    public void modifyCookieSwitchStatus(boolean isEnabled, final ICallback<CookieResult> result) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "modifyCookieSwitchStatus", new String[]{"boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        ModuleManager.INSTANCE.getService(ICookieService.class).modifyCookieSwitchStatus(isEnabled,
                new ICallback<com.bytedance.ttgame.module.compliance.api.cookie.CookieResult>() {
                    @Override
                    public void onSuccess(com.bytedance.ttgame.module.compliance.api.cookie.CookieResult cookieResult) {
                        result.onSuccess(new CookieResult(cookieResult.gsdkError, cookieResult.status));
                    }

                    @Override
                    public void onFailed(com.bytedance.ttgame.module.compliance.api.cookie.CookieResult cookieResult) {
                        GSDKError sdkError = cookieResult.gsdkError;
                        GSDKError mappingError = ComplianceErrorCodeMapping.convertErrorCode(sdkError.getCode(),
                                sdkError.getMessage(), sdkError.getExtraErrorCode(), sdkError.getExtraErrorMessage());
                        result.onFailed(new CookieResult(mappingError, cookieResult.status));
                    }
                });

    }

    @Override
    public boolean checkProtocolVersion() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "checkProtocolVersion", new String[]{}, "boolean");
        return ProtocolService.checkProtocolVersion();
    }


    @Override
    public int isAnomalous(Activity activity) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isAnomalous", new String[]{"android.app.Activity"}, "int");
        // Stays -1 when the webview service call throws. The statistic above is always sent first.
        int result = -1;
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendItfStatistics("getScreenIsAnomalous", null);
        try {
            result = ModuleManager.INSTANCE.getService(IWebViewService.class).isConcaveDevice();
            if (iGLogService != null) {
                iGLogService.d(TAG, "webview: isConcaveDevice" + result);
            }
        } catch (Exception e) {
            if (iGLogService != null) {
                iGLogService.d(TAG, "webview, 未引入webview");
            }
        }
        return result;
    }

    @Override
    /**
     * 创建或者注册账号，提供账号密码注册、登录功能
     */
    public void createAccountCode(String fingerPrintId, String deviceId, ICallback<AccountCodeResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "createAccountCode", new String[]{"java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.createAccountCode(fingerPrintId, deviceId, callback);
    }

    @Override
    /**
     * 修改密码，提供重置密码功能
     */
    public void modifyAccountPassword(Activity activity, String newPwd, String code, ICallback<AccountCodeResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "modifyAccountPassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.modifyAccountPassword(activity, newPwd, code, callback);
    }

    @Override
    /**
     * 账号登录，提供账号密码登录功能
     */
    public void accountCodeLogin(Activity activity, String fingerPrintId, String deviceId, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "accountCodeLogin", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.accountCodeLogin(activity, fingerPrintId, deviceId, callback);
    }


    /**
     * 用于GSDK接入深度链接
     */
    private DeepLinkUrlCallback mDeepLinkUrlCallback;

    @Override
    public void setDeepLinkUrlCallback(DeepLinkUrlCallback deepLinkUrlCallback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setDeepLinkUrlCallback", new String[]{"com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback"}, "void");
        this.mDeepLinkUrlCallback = deepLinkUrlCallback;
    }

    @Override
    public void handleIntent(Intent intent) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "handleIntent", new String[]{"android.content.Intent"}, "void");
        String action = intent.getAction();
        Uri data = intent.getData();
        if (iGLogService != null) {
            iGLogService.v(TAG, "handleIntent, appLinkData=" + data);
        }
        // Only ACTION_VIEW intents that carry data reach the deep-link callback. Everything else,
        // or a missing callback, is dropped without any result.
        if (Intent.ACTION_VIEW.equals(action)) {
            if (data != null) {
                if (mDeepLinkUrlCallback != null) {
                    mDeepLinkUrlCallback.onResult(data.toString());
                }
            }
        }
    }

    @Override
    public boolean isCloudRunTime() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isCloudRunTime", new String[]{}, "boolean");
        return accountService.isCloudRuntime();
    }

    @Override
    public void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.cloudGameLogin(activity, callback);
    }

    @Override
    public void enableSubProcessTrim() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "enableSubProcessTrim", new String[]{}, "void");
        SubProcessTrimmer.INSTANCE.enable();
    }

    @Override
    public boolean isUnderTrimSubProcess() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isUnderTrimSubProcess", new String[]{}, "boolean");
        if (mContext == null) {
            return false;
        }
        return SubProcessTrimmer.INSTANCE.checkSubProcessFlowValid(mContext);
    }

    @Override
    public boolean isPCAndroidGameEnv() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isPCAndroidGameEnv", new String[]{}, "boolean");
        if (mContext == null) {
            return false;
        }
        // Either of the two system features is enough. Before attach, mContext is null and the
        // method returns false.
        PackageManager pm = mContext.getPackageManager();
        boolean hasPCFeature = pm.hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE");
        boolean hasArcFeature = pm.hasSystemFeature("org.chromium.arc");
        return hasPCFeature || hasArcFeature;

    }

    @Override
    public String getComponentVersion(String componentName) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getComponentVersion", new String[]{"java.lang.String"}, "java.lang.String");
        // Created once, on the first call, with whatever mContext holds at that moment, and reused
        // afterwards.
        if (mComponentInfoManager == null) {
            mComponentInfoManager = new ComponentInfoManager(mContext);
        }
        return mComponentInfoManager.getVersion(componentName);
    }

    @Override
    public Map<Integer, Boolean> getAllPermissionsStates(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getAllPermissionsStates", new String[]{"android.content.Context"}, "java.util.Map");
        return PermissionStateUtils.getAllPermissionsStates(context);
    }

    @Override
    public void changePermissionState(Context context, Integer id, boolean isEnabled) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "changePermissionState", new String[]{"android.content.Context", "java.lang.Integer", "boolean"}, "void");
        PermissionStateUtils.changePermissionState(context, id, isEnabled);
    }

    @Override
    public boolean isDRNoneBlockOpEnable() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isDRNoneBlockOpEnable", new String[]{}, "boolean");
        return getSDKConfig().deviceRegisterOptimization;
    }


    @Override
    public void fetchDeviceInfo(long timeOut, GSDKDeviceInfoUpdateCallback callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "fetchDeviceInfo", new String[]{"long", "com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback"}, "void");
        UnBlockedDeviceInfoFetcher.getInstance().fetchDeviceInfo(timeOut, callback);
    }

    @Override
    public void getSMSCode(final Activity activity, String phoneNumber, int type, ICallback<GSDKError> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getSMSCode", new String[]{"android.app.Activity", "java.lang.String", "int", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.getSMSCode(activity, phoneNumber, type, callback);
    }

    @Override
    public void phoneLogin(Activity activity, String phoneNumber, String code, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "phoneLogin", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.phoneLogin(activity, phoneNumber, code, callback);
    }

    @Override
    public void phoneBind(Activity activity, String phoneNumber, String code, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "phoneBind", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.phoneBind(activity, phoneNumber, code, callback);
    }

    @Override
    public void unbindPhone(Activity activity, String phoneNumber, String code, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "unbindPhone", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.unbindPhone(activity, phoneNumber, code, callback);
    }

    @Override
    public void uploadLog(long fromTs, long endTs, String type, IGLogUploadCallback splitFlag) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "uploadLog", new String[]{"long", "long", "java.lang.String", "com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"}, "void");
        iGLogService.activeUploadLog(fromTs, endTs, type, splitFlag);
    }


    @Override
    public void isAccountRegistered(int line, String account, IAccountCallback<RegisterInfo> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isAccountRegistered", new String[]{"int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.isAccountRegistered(line, account, callback);
    }

    @Override
    public void accountLoginWithUserType(Activity activity, int userType, String account, String token, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "accountLoginWithUserType", new String[]{"android.app.Activity", "int", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.accountLoginWithUserType(activity, userType, account, token, callback);
    }

    @Override
    public void getEmailCode(Activity activity, String email, int type, IAccountCallback<GSDKError> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getEmailCode", new String[]{"android.app.Activity", "java.lang.String", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.getEmailCode(activity, email, type, callback);
    }

    @Override
    public void registerAccountWithUserType(Activity activity, int line, String email, String password, String code, IAccountCallback<GSDKError> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "registerAccountWithUserType", new String[]{"android.app.Activity", "int", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.registerAccountWithUserType(activity, line, email, password, code, callback);
    }

    @Override
    public void bindEmail(Activity activity, String email, String password, String code, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "bindEmail", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.bindEmail(activity, email, password, code, callback);
    }

    @Override
    public void modifyPasswordWithUserType(int line, String emailOrPhone, String code, String password, IAccountCallback<GSDKError> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "modifyPasswordWithUserType", new String[]{"int", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.modifyPasswordWithUserType(line, emailOrPhone, code, password, callback);
    }

    @Override
    public void unbindEmail(Activity activity, String email, String code, IAccountCallback<UserInfoResult> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "unbindEmail", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.unbindEmail(activity, email, code, callback);
    }

    @Override
    public void getAccountInfo(IAccountCallback<AccountInfo> callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getAccountInfo", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.getAccountInfo(callback);
    }

    @Override
    public long getApplicationStartTime() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getApplicationStartTime", new String[]{}, "long");
        return RocketConstant.INSTANCE.getApplicationStartTime();
    }

    @Override
    public void setPlayerDeviceId(String playerDeviceId) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "setPlayerDeviceId", new String[]{"java.lang.String"}, "void");
        ModuleManager.INSTANCE.getService(IMainInternalService.class).setPlayerDeviceId(playerDeviceId);
    }

    @Override
    public String getPlayerDeviceId() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getPlayerDeviceId", new String[]{}, "java.lang.String");
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getPlayerDeviceId();
    }

    @Override
    public String getClientDID(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "getClientDID", new String[]{"android.content.Context"}, "java.lang.String");
        // Falls back to the context stored at attach time, and returns "" if neither is available.
        context = context == null ? mContext : context;
        if (context == null) {
            return "";
        }
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getCDid(context);
    }

    @Override
    public boolean isTiktokInstalledAndSupportAuthorization(Activity activity) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "isTiktokInstalledAndSupportAuthorization", new String[]{"android.app.Activity"}, "boolean");
        if (accountService == null) {
            if (iGLogService != null) {
                iGLogService.e("gsdk_account", new GLogPathData.Builder(TAG).setCurrentClass(getClass().getSimpleName()).setCurrentMethod("isTiktokInstalledAndSupportAuthorization").setCurrentLogic("iAccountService is null").build());
            }
            return false;
        }
        return accountService.isTiktokInstalledAndSupportAuthorization(activity);
    }

    @Override
    public void init(Context context, String s, InitCallback initCallback, IModuleApi... iModuleApis) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketApi", "com.bytedance.ttgame.channel.Channel", "init", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.rocketapi.callback.InitCallback", "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
        // The extra string changes nothing: the same init runs and answers initCallback.
        init(context, initCallback, iModuleApis);

    }

}
