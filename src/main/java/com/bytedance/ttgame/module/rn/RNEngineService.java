/*
 * Acts as the RN engine service facade. onInit parses the "rn" section of the SDK config and
 * installs the BRNManager hooks. In the main process only, it also creates the shared
 * ReactEngineBaseService that most public methods forward to. While that static engine reference
 * is null, forwarding methods do nothing and return false, -1, null or an empty list, and
 * checkupdate queues bundle names in pendingInit for init to replay. Emulator state lives in a
 * static field, in SharedPreferences and in the engine, and is filled asynchronously through
 * ISecureService. mBRNActiveManager merges bundle lists from registered GeckoBundleManager groups,
 * and static getters relay data from the IRNCommonInterface set by setIRNCommonInterface.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.react.framework.RNConfig;
import com.bytedance.react.framework.acitive.BRNActiveManager;
import com.bytedance.react.framework.acitive.ResultCallback;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.BRNReactManager;
import com.bytedance.react.framework.core.BRNReactPackage;
import com.bytedance.react.framework.core.BRNWindowManager;
import com.bytedance.react.framework.core.IBRNWindow;
import com.bytedance.react.framework.core.VersionCheckCallBack;
import com.bytedance.react.framework.web.GeckoClientManager;
import com.bytedance.react.framework.web.GeckoListener;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.gecko.GsdkGeckoConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.rn.api.IRNCommonInterface;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback;
import com.bytedance.ttgame.module.rn.api.ShareDouYinCallback;
import com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.BundleVersionCallback;
import com.bytedance.ttgame.module.rn.api.model.CommonHttpRequestListener;
import com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager;
import com.bytedance.ttgame.module.rn.api.model.GeckoPackageResult;
import com.bytedance.ttgame.module.rn.api.model.RNWindow;
import com.bytedance.ttgame.module.rn.listener.GumihoPageListener;
import com.bytedance.ttgame.module.rn.listener.GumihoWindowListener;
import com.bytedance.ttgame.module.rn.market.UnityRegisterManager;
import com.bytedance.ttgame.module.rn.utils.RNCoreSettings;
import com.bytedance.ttgame.module.rn.utils.RNDebugUtil;
import com.bytedance.ttgame.module.rn.utils.RNHttpRequestUtil;
import com.bytedance.ttgame.module.rn.utils.ShareContent;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeListener;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.facebook.imagepipeline.common.ImageDecodeBitmapConfigStrategy;
import com.facebook.react.GReactPackage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The engine reference, emulator flag, pending queue and common interface are static, so every
 * instance shares them. rnConfig, mGeckoBundleManager and mBRNActiveManager belong to the
 * instance. A second instance therefore sees the engine created by the first one's init, but not
 * its group managers.
 */
public class RNEngineService implements IRNEngineService {

    private static final String LOG_TAG = "RNEngineService";

    /**
     * Set only by init in the main process. It is null before init and in other processes, which
     * turns the forwarding methods below into no-ops.
     */
    public static ReactEngineBaseService mReactEngineBaseService;
    /**
     * Three-state emulator flag: -1 unknown, 0 not an emulator, 1 emulator (see calculateBoolean).
     * Init seeds it from the engine, and the asynchronous check in getIsEmulator updates it.
     */
    private static int isEmulator = -1;
    /**
     * Brand reported by the secure service. getEmulatorBrand exposes it only while isEmulator is
     * 1.
     */
    private static String emulatorBrand = "be_null";
    /**
     * Static, so the last setIRNCommonInterface call from any instance serves all the static
     * getters below.
     */
    private static IRNCommonInterface mIRNCommonInterface;
    // bundles whose update check was requested before the engine was ready
    private static List<String> pendingInit = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Defaults to true. Init recomputes it from rnConfig and passes it to the replayed checkupdate
     * calls; other code reads it through isNewVersion.
     */
    private static boolean newVersion = true;

    /**
     * Each overridden API method starts with onApiEnter. It passes the module key, interface name,
     * implementation class, method name, parameter type names and return type name, so calls can
     * be tracked per method.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Returns the cached flag at once. While the flag is still -1, each call starts a new
     * asynchronous query, so early calls usually return -1 and a later call sees the result. Once
     * the flag is 0 or 1, no further query runs.
     */
    public static int getIsEmulator(Context mContext) {
        if (isEmulator == -1) {
            // If no secure service is registered, the flag stays -1 and -1 is returned.
            ISecureService service = ModuleManager.INSTANCE.getService(ISecureService.class);
            if (service != null) {
                service.isEmulatorBackUp(new ISecureEmulatorCallback() {
                    @Override
                    public void OnSuccess(boolean isEmulatorTmp, String emulatorBrandTmp) {
                        emulatorBrand = emulatorBrandTmp;
                        // Writes only when the value changes. For example, a cached -1 and a
                        // report of true give 1, which is stored; a later repeat report of true is
                        // skipped.
                        if (calculateBoolean(isEmulatorTmp) != isEmulator) {
                            // Without a context nothing changes, not even the static field, so the
                            // flag keeps its old value and the next call queries again.
                            if (mContext != null) {
                                isEmulator = calculateBoolean(isEmulatorTmp);
                                // Persisted under the key isEmulator in the private ReactKVConfig
                                // preferences file; apply() writes to disk asynchronously.
                                SharedPreferences sharedPreferences = mContext.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("isEmulator", isEmulator);
                                editor.apply();
                                // Keeps the engine's copy in step with the cache; init seeds the
                                // cache from getEmulator(); there is none before init or outside the main process.
                                if (mReactEngineBaseService != null) {
                                    mReactEngineBaseService.setEmulator(isEmulator);
                                }
                            }
                        }
                    }

                    // Failure leaves isEmulator at -1 and emulatorBrand unchanged, so the next
                    // getIsEmulator call queries again.
                    @Override
                    public void OnFailed(GSDKError gsdkError) {

                    }
                });
            }

        }

        return isEmulator;
    }

    @Override
    public void registerRNUnityNotificationListener(final IUnityNotificationListener iunityNotificationListener) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "registerRNUnityNotificationListener", new String[]{"com.bytedance.ttgame.module.rn.api.IUnityNotificationListener"}, "void");
        UnityRegisterManager.addOnUnityRegisterUpdateListener(iunityNotificationListener);
    }

    /**
     * Called from onInit. It parses the config, then, in the main process only, installs the BRN
     * hooks, chooses release or debug bundles, creates and initializes the engine, derives
     * newVersion and finally replays queued update checks. The replay comes last because
     * checkupdate reaches the engine only once mReactEngineBaseService is set.
     */
    private void init(final Application application, SdkConfig config) {
        Timber.d(LOG_TAG, "rn egine init started");

        // Parsed before the process check, so rnConfig is set in every process. A missing "rn" key
        // yields "{}", which Gson turns into an RnConfig with default field values.
        rnConfig = new Gson().fromJson(config.rawConfig.optString("rn", "{}"),
                RnConfig.class);
        // Non-main processes stop here. No engine is created, names queued in pendingInit stay
        // queued, and the forwarding methods remain no-ops.
        if (!ProcessUtils.isInMainProcess(application)) {
            Timber.d(LOG_TAG, "rn init , not main process");
            return;
        }
        /*BRN Init*/
        {
            // Registers this instance's mBRNActiveManager, which answers bundle-list queries from
            // the managers added through addGeckoBundleManager. The executor, extend callback,
            // logger and React manager hooks follow.
            BRNManager.newInstance().setActiveActivtManager(mBRNActiveManager);
            BRNManager.newInstance().setExecutorServiceInterface(new BRNExecutorServiceAPI());
            BRNManager.newInstance().setExtendCallBack(new BRNEngineAPI());
            BRNManager.newInstance().setLogger(new BRNEngineLog());
            BRNReactManager.newInstance().setBRNReactManager(new BRNPackageManager());
            GeckoClientManager.initBeforeDid();
            // Lower-memory bitmap decoding is switched on only when the RN core settings flag
            // enables it.
            if (RNCoreSettings.INSTANCE.isAtLeastMemoryStrategyEnable()) {
                ImageDecodeBitmapConfigStrategy.setStrategy(ImageDecodeBitmapConfigStrategy.MEMORY_AT_LEAST);
            }
        }

        // Sets RNConfig.USE_RELEASE_BUNDLE before the engine is created and initialized below.
        setDebug(application);
        // ASSET_SPLIT_MODE is true only while the engine is fetched and initialized; it is reset
        // to false right after.
        RNConfig.ASSET_SPLIT_MODE = true;
        Timber.d(LOG_TAG, "rn init begin");
        mReactEngineBaseService = ReactEngineBaseService.getInstance();
        if (mReactEngineBaseService != null) {
            Log.e("kris", "init begin2");
            mReactEngineBaseService.init(application, rnConfig);
            // Seeds the static emulator flag from the engine's stored value. If that value is
            // already 0 or 1, getIsEmulator skips the asynchronous query.
            isEmulator = mReactEngineBaseService.getEmulator();
        }
        RNConfig.ASSET_SPLIT_MODE = false;
        newVersion = true;
        // newVersion ends up false only when an SDK config exists and rnConfig.old_version is
        // true; in every other case it stays true.
        if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null && rnConfig != null) {
            newVersion = rnConfig.old_version ? false : true;
        }
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // Replays each name queued by checkupdate before the engine existed. Each replay uses the
        // current newVersion and isFirst set to true, whatever flags the original caller passed. A
        // name queued twice is replayed twice.
        Iterator<String> it = pendingInit.iterator();
        while (it.hasNext()) {
            checkupdate(it.next(), newVersion, true);
        }
        // Emptied after the replay. The engine is set by now, so checkupdate no longer adds to the
        // queue.
        pendingInit.clear();
    }

    @Override
    public void copyCommonBundle(Context context) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "copyCommonBundle", new String[]{"android.content.Context"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.copyCommonBundle(context);
        }
    }

    /**
     * Release bundles are used unless the stored debug flag is set or RNDebugUtil finds a debug
     * file. Any exception leaves USE_RELEASE_BUNDLE at its previous value.
     */
    private void setDebug(Context context) {
        try {
            RNConfig.USE_RELEASE_BUNDLE = !getRNDebug() && !RNDebugUtil.checkDebugFile(context);
            Timber.tag(LOG_TAG).e(String.valueOf(RNConfig.USE_RELEASE_BUNDLE));
        } catch (Exception e) {
        }
    }

    @Override
    public void openPage(Activity context, Bundle bundle) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "openPage", new String[]{"android.app.Activity", "android.os.Bundle"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.openPage(context, bundle);
        }
    }

    @Override
    public boolean appOpenMarketUrl(Activity context, String marketUrl) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String"}, "boolean");
        if (mReactEngineBaseService != null) {
            return mReactEngineBaseService.appOpenMarketUrl(context, marketUrl, null, null, null);
        }
        return false;
    }

    @Override
    public void initBundlePackages(Activity activity) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "initBundlePackages", new String[]{"android.app.Activity"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.initBundlePackages(activity);
        }
    }

    @Override
    public void registerRNAPI(ICommonBridgeInterface bridgerInterface) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "registerRNAPI", new String[]{"com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface"}, "void");
        RNServiceLogUtil.reportBegin("registerRNAPI", "");
        if (bridgerInterface != null) {
            BridgeRegister.getBridgeRegister().register(bridgerInterface);
        }
        RNServiceLogUtil.reportEnd("registerRNAPI", "");
    }

    @Override
    public void registerRNAPI(ICommonBridgeListener listener) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "registerRNAPI", new String[]{"com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeListener"}, "void");
        RNServiceLogUtil.reportBegin("registerRNAPI", "");
        if (listener != null) {
            BridgeRegister.getBridgeRegister().addRegisterListener(listener);
        }
        RNServiceLogUtil.reportEnd("registerRNAPI", "");
    }

    @Override
    public void hideRNWindow(Activity activity, String s, final IWindowOperationListener iWindowOperationListener) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "hideRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.hideRNWindow(activity, s, new BRNWindowManager.IOperationWindowListener() {
                @Override
                public void onOperationResult(boolean b) {
                    if (iWindowOperationListener != null) {
                        iWindowOperationListener.onOperationResult(b);
                    }
                }
            });
        }
    }

    @Override
    public void showRNWindow(Activity activity, String s, final IWindowOperationListener iWindowOperationListener) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "showRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.showRNWindow(activity, s, new BRNWindowManager.IOperationWindowListener() {
                @Override
                public void onOperationResult(boolean b) {
                    if (iWindowOperationListener != null) {
                        iWindowOperationListener.onOperationResult(b);
                    }
                }
            });
        }
    }

    @Override
    public boolean closeRNWindow(Activity activity, String s, final WindowListener windowListener) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "closeRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.WindowListener"}, "boolean");
        if (mReactEngineBaseService != null) {
            return mReactEngineBaseService.closeRNWindow(activity, s, new GumihoWindowListener() {

                @Override
                public void onWindowClosed(boolean b) {
                    if (windowListener != null) {
                        windowListener.onWindowClosed(b);
                    }
                }
            });
        }
        return false;
    }

    @Override
    public void sendEventToRN(Activity activity, String s, String s1, String s2) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "sendEventToRN", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.sendEventToRN(activity, s, s1, s2);
        }
    }

    @Override
    public boolean appOpenMarketUrl(Activity activity, String s, String s1, Map<String, ?> map, final IRNPageListener irnPageListener) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        if (mReactEngineBaseService != null) {
            // Each GumihoPageListener event (window created, page created, failure, message,
            // close) is passed unchanged to irnPageListener when that listener is not null. The
            // method returns the engine's boolean, or false with no engine.
            return mReactEngineBaseService.appOpenMarketUrl(activity, s, s1, map, new GumihoPageListener() {
                @Override
                public void onWindowCreated(String s) {
                    if (irnPageListener != null) {
                        irnPageListener.onWindowCreated(s);
                    }
                }

                @Override
                public void onPageCreated() {
                    if (irnPageListener != null) {
                        irnPageListener.onPageCreated();
                    }
                }

                @Override
                public void onFailed(String s) {
                    if (irnPageListener != null) {
                        irnPageListener.onFailed(s);
                    }
                }

                @Override
                public void onMessage(String s, String s1, HashMap<String, Object> hashMap, String s2) {
                    if (irnPageListener != null) {
                        irnPageListener.onMessage(s, s1, hashMap, s2);
                    }
                }

                @Override
                public void onClose(String s, String s1) {
                    if (irnPageListener != null) {
                        irnPageListener.onClose(s, s1);
                    }
                }
            });
        }
        return false;
    }

    @Override
    public void setRNDebug(boolean debugMode) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setRNDebug", new String[]{"boolean"}, "void");
        Context mGSDKContext = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        if (mGSDKContext != null && RNDebugUtil.isApkDebugable(mGSDKContext))
            RNDebugUtil.setRNDebug(mGSDKContext, debugMode);
    }

    @Override
    public boolean getRNDebug() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getRNDebug", new String[0], "boolean");
        return RNDebugUtil.getRNDebug(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
    }

    @Override
    public List<RNWindow> getOpenWindowList() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getOpenWindowList", new String[0], "java.util.List");
        List<RNWindow> result = new ArrayList<>();
        if (mReactEngineBaseService != null) {
            List<IBRNWindow> list = mReactEngineBaseService.getOpenWindowList();
            if (list != null) {
                for (IBRNWindow ibrnWindow : list) {
                    RNWindow rnWindow = new RNWindow();
                    rnWindow.inGameId = ibrnWindow.getInGameId();
                    rnWindow.isShowing = ibrnWindow.isShow();
                    rnWindow.type = ibrnWindow.getType();
                    rnWindow.windowId = ibrnWindow.getWindowToken();
                    rnWindow.url = ibrnWindow.getRNUrl();
                    result.add(rnWindow);
                }
            }
            return result;
        }
        return new ArrayList<>();
    }

    @Override
    public void popAllWindow(Activity activity) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "popAllWindow", new String[]{"android.app.Activity"}, "void");
        // Asks the engine to pop every open window for the activity; with no engine it does
        // nothing.
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.popAllWindow(activity);
        }
    }

    @Override
    public void showTestPage(Activity activity) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "showTestPage", new String[]{"android.app.Activity"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.showTestPage(activity);
        }
    }

    /**
     * Maps false to 0 and true to 1, so a callback result can be compared with the -1/0/1 flag.
     */
    private static int calculateBoolean(boolean v) {
        if (v == false)
            return 0;
        return 1;
    }


    /**
     * Entry point for initialization. The cast requires the context to be an Application; any
     * other Context makes it throw ClassCastException.
     */
    public void onInit(final Context context, SdkConfig config) {
        init((Application) context, config);
    }

    @Override
    public boolean isRNSupported() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "isRNSupported", new String[0], "boolean");
        if (mReactEngineBaseService != null) {
            return mReactEngineBaseService.isRNSupported();
        } else {
            return false;
        }

    }

    @Override
    public boolean jsFileExits(String bundleName) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "jsFileExits", new String[]{"java.lang.String"}, "boolean");
        if (mReactEngineBaseService != null) {
            return mReactEngineBaseService.jsFileExits(bundleName);
        } else {
            return false;
        }
    }

    /**
     * Set by init from the "rn" config section; init reads its old_version field to derive
     * newVersion.
     */
    private RnConfig rnConfig;
    /**
     * Maps a group name to its manager. addGeckoBundleManager creates it lazily as a synchronized
     * map, so it is null until the first registration.
     */
    private Map<String, GeckoBundleManager> mGeckoBundleManager;
    /**
     * The three methods share one pattern. An empty groupName queries every registered group, a
     * non-empty one queries only that group, and the results of at most the first two groups are
     * merged. Group order follows the key iteration of the underlying HashMap, which is not fixed.
     */
    BRNActiveManager mBRNActiveManager = new BRNActiveManager() {
        @Override
        public void getCommonBundle(String groupName, final ResultCallback callback) {
            // No callback at all if no manager has ever been registered.
            if (mGeckoBundleManager != null) {
                final int size = mGeckoBundleManager.size();
                // With an empty map this method returns without calling back; getActivityBundleV2
                // reports an empty success instead.
                if (size <= 0) {
                    return;
                }
                String[] list = null;
                // For example, managers under keys A and B with an empty groupName give the list
                // [A, B] in iteration order. A groupName of C gives [C] even when C is not
                // registered.
                if (TextUtils.isEmpty(groupName)) {
                    list = new String[size];
                    int i = 0;
                    Iterator<String> iterator = mGeckoBundleManager.keySet().iterator();
                    while (iterator != null && iterator.hasNext()) {
                        list[i] = iterator.next();
                        i++;
                    }
                } else {
                    list = new String[]{groupName};
                }
                final int length = list.length;
                // An unregistered first name yields null here, and the callback is never called.
                GeckoBundleManager firstRequestManager = mGeckoBundleManager.get(list[0]);
                if (firstRequestManager != null) {
                    final String[] groupNameList = list;
                    firstRequestManager.getCommonBundle(new GeckoPackageResult() {
                        @Override
                        public void onsucess(List<String> listFirst) {
                            // The first group succeeded. With a second group, its list is
                            // appended; if the second fails, the first list alone is reported as
                            // success. For example, A gives [x, y] and B gives [z], so [x, y, z]
                            // is reported; if B fails, [x, y] is reported.
                            if (length >= 2) {
                                GeckoBundleManager secondRequestManager = mGeckoBundleManager.get(groupNameList[1]);
                                // If the second name has no manager, neither branch runs and the
                                // callback is not called.
                                if (secondRequestManager != null) {
                                    secondRequestManager.getCommonBundle(new GeckoPackageResult() {
                                        @Override
                                        public void onsucess(List<String> listSecond) {
                                            List<String> result = new ArrayList<>();
                                            if (listFirst != null) {
                                                result.addAll(listFirst);
                                            }
                                            if (listSecond != null) {
                                                result.addAll(listSecond);
                                            }
                                            if (callback != null) {
                                                callback.onsucess(result);
                                            }
                                        }

                                        @Override
                                        public void onfail(String s) {
                                            List<String> result = new ArrayList<>();
                                            if (listFirst != null) {
                                                result.addAll(listFirst);
                                            }
                                            if (callback != null) {
                                                callback.onsucess(result);
                                            }
                                        }
                                    });
                                }
                            } else {
                                // With a single group, its list is passed on as is, so it may be
                                // null.
                                callback.onsucess(listFirst);
                            }
                        }

                        @Override
                        public void onfail(String s) {
                            // The first group failed. A second group's success alone becomes the
                            // result: A fails and B gives [z], so [z] is reported. onfail is
                            // called only when both fail, and it carries the second group's
                            // message.
                            if (length >= 2) {
                                GeckoBundleManager secondRequestManager = mGeckoBundleManager.get(groupNameList[1]);
                                if (secondRequestManager != null) {
                                    secondRequestManager.getCommonBundle(new GeckoPackageResult() {
                                        @Override
                                        public void onsucess(List<String> listSecond) {
                                            List<String> result = new ArrayList<>();
                                            if (listSecond != null) {
                                                result.addAll(listSecond);
                                            }
                                            if (callback != null) {
                                                callback.onsucess(result);
                                            }
                                        }

                                        @Override
                                        public void onfail(String s) {
                                            if (callback != null) {
                                                callback.onfail(s);
                                            }
                                        }
                                    });
                                }
                            } else {
                                // With a single group, the failure message is passed through
                                // unchanged.
                                callback.onfail(s);
                            }
                        }
                    });
                }
            }
        }


        @Override
        public void getActivityBundle(String groupName, final ResultCallback callback) {
            if (mGeckoBundleManager != null) {
                final int size = mGeckoBundleManager.size();
                if (size <= 0) {
                    return;
                }
                String[] list = null;
                if (TextUtils.isEmpty(groupName)) {
                    list = new String[size];
                    int i = 0;
                    Iterator<String> iterator = mGeckoBundleManager.keySet().iterator();
                    while (iterator != null && iterator.hasNext()) {
                        list[i] = iterator.next();
                        i++;
                    }
                } else {
                    list = new String[]{groupName};
                }
                final int length = list.length;
                GeckoBundleManager firstRequestManager = mGeckoBundleManager.get(list[0]);
                if (firstRequestManager != null) {
                    final String[] groupNameList = list;
                    firstRequestManager.getActivityBundle(new GeckoPackageResult() {
                        @Override
                        public void onsucess(List<String> listFirst) {
                            if (length >= 2) {
                                GeckoBundleManager secondRequestManager = mGeckoBundleManager.get(groupNameList[1]);
                                if (secondRequestManager != null) {
                                    secondRequestManager.getActivityBundle(new GeckoPackageResult() {
                                        @Override
                                        public void onsucess(List<String> listSecond) {
                                            List<String> result = new ArrayList<>();
                                            if (listFirst != null) {
                                                result.addAll(listFirst);
                                            }
                                            if (listSecond != null) {
                                                result.addAll(listSecond);
                                            }
                                            if (callback != null) {
                                                callback.onsucess(result);
                                            }
                                        }

                                        @Override
                                        public void onfail(String s) {
                                            List<String> result = new ArrayList<>();
                                            if (listFirst != null) {
                                                result.addAll(listFirst);
                                            }
                                            if (callback != null) {
                                                callback.onsucess(result);
                                            }
                                        }
                                    });
                                }
                            } else {
                                callback.onsucess(listFirst);
                            }
                        }

                        @Override
                        public void onfail(String s) {
                            if (length >= 2) {
                                GeckoBundleManager secondRequestManager = mGeckoBundleManager.get(groupNameList[1]);
                                if (secondRequestManager != null) {
                                    secondRequestManager.getActivityBundle(new GeckoPackageResult() {
                                        @Override
                                        public void onsucess(List<String> listSecond) {
                                            List<String> result = new ArrayList<>();
                                            if (listSecond != null) {
                                                result.addAll(listSecond);
                                            }
                                            if (callback != null) {
                                                callback.onsucess(result);
                                            }
                                        }

                                        @Override
                                        public void onfail(String s) {
                                            if (callback != null) {
                                                callback.onfail(s);
                                            }
                                        }
                                    });
                                }
                            } else {
                                callback.onfail(s);
                            }
                        }
                    });
                }
            }
        }
        @Override
        public void getActivityBundleV2(String groupName, final ResultCallback callback) {
            if (mGeckoBundleManager != null) {
                final int size = mGeckoBundleManager.size();
                if (size <= 0) {
                    // An empty registration map still gets an answer here: an empty success list.
                    callback.onsucess(new ArrayList<>());
                    return;
                }
                String[] list = null;
                if (TextUtils.isEmpty(groupName)) {
                    list = new String[size];
                    int i = 0;
                    Iterator<String> iterator = mGeckoBundleManager.keySet().iterator();
                    while (iterator != null && iterator.hasNext()) {
                        list[i] = iterator.next();
                        i++;
                    }
                } else {
                    list = new String[]{groupName};
                }
                final int length = list.length;
                GeckoBundleManager firstRequestManager = mGeckoBundleManager.get(list[0]);
                if (firstRequestManager != null) {
                    final String[] groupNameList = list;
                    firstRequestManager.getActivityBundleV2(new GeckoPackageResult() {
                        @Override
                        public void onsucess(List<String> listFirst) {
                            if (length >= 2) {
                                GeckoBundleManager secondRequestManager = mGeckoBundleManager.get(groupNameList[1]);
                                if (secondRequestManager != null) {
                                    secondRequestManager.getActivityBundleV2(new GeckoPackageResult() {
                                        @Override
                                        public void onsucess(List<String> listSecond) {
                                            List<String> result = new ArrayList<>();
                                            if (listFirst != null) {
                                                result.addAll(listFirst);
                                            }
                                            if (listSecond != null) {
                                                result.addAll(listSecond);
                                            }
                                            if (callback != null) {
                                                callback.onsucess(result);
                                            }
                                        }

                                        @Override
                                        public void onfail(String s) {
                                            List<String> result = new ArrayList<>();
                                            if (listFirst != null) {
                                                result.addAll(listFirst);
                                            }
                                            if (callback != null) {
                                                callback.onsucess(result);
                                            }
                                        }
                                    });
                                }
                            } else {
                                callback.onsucess(listFirst);
                            }
                        }

                        @Override
                        public void onfail(String s) {
                            if (length >= 2) {
                                GeckoBundleManager secondRequestManager = mGeckoBundleManager.get(groupNameList[1]);
                                if (secondRequestManager != null) {
                                    secondRequestManager.getActivityBundleV2(new GeckoPackageResult() {
                                        @Override
                                        public void onsucess(List<String> listSecond) {
                                            List<String> result = new ArrayList<>();
                                            if (listSecond != null) {
                                                result.addAll(listSecond);
                                            }
                                            if (callback != null) {
                                                callback.onsucess(result);
                                            }
                                        }

                                        @Override
                                        public void onfail(String s) {
                                            if (callback != null) {
                                                callback.onfail(s);
                                            }
                                        }
                                    });
                                }
                            } else {
                                callback.onfail(s);
                            }
                        }
                    });
                }
            }

        }
    };

    @Override
    public void checkupdate(String bundleName, boolean newVersion, boolean isFirst) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "checkupdate", new String[]{"java.lang.String", "boolean", "boolean"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.checkupdate(bundleName, newVersion, isFirst);
        } else {
            pendingInit.add(bundleName);
        }
    }

    @Override
    public void startByteSync() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "startByteSync", new String[0], "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.startByteSync();
        }
    }

    @Override
    public void setCommonPackage(String bundlePackageName) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setCommonPackage", new String[]{"java.lang.String"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.setCommonPackage(bundlePackageName);
        }
    }

    @Override
    public void setPrelodPackage(ArrayList<String> preloadPackageFromJS) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setPrelodPackage", new String[]{"java.util.ArrayList"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.setPrelodPackage(preloadPackageFromJS);
        }
    }

    @Override
    public void updateLocalBundleVersion(final BundleVersionCallback resultCallback) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "updateLocalBundleVersion", new String[]{"com.bytedance.ttgame.module.rn.api.model.BundleVersionCallback"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.updateLocalBundleVersion(new VersionCheckCallBack() {
                @Override
                public void onResult(List<HashMap<String, String>> result) {
                    if (resultCallback != null) {
                        resultCallback.onResult(result);
                    }
                }
            });
        }
    }

    @Override
    public int getBundleMode() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getBundleMode", new String[0], "int");
        if (mReactEngineBaseService != null) {
            return mReactEngineBaseService.getBundleMode();
        }
        return -1;
    }

    @Override
    public void preFetchData(int type, String data) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "preFetchData", new String[]{"int", "java.lang.String"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.preFetchData(type, data);
        }
    }

    @Override
    public void preFetchImage(int type, String data) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "preFetchImage", new String[]{"int", "java.lang.String"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.preFetchImage(type, data);
        }
    }

    @Override
    public void setDeviceLevel(String deviceLevel) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setDeviceLevel", new String[]{"java.lang.String"}, "void");
        if (mReactEngineBaseService != null && !TextUtils.isEmpty(deviceLevel)) {
            mReactEngineBaseService.setDeviceLevel(deviceLevel);
        }
    }

    @Override
    public void setFreshMode(boolean freshMode) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setFreshMode", new String[]{"boolean"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.setFreshMode(freshMode);
        }
    }

    @Override
    public void setBundleMode(int mode) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setBundleMode", new String[]{"int"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.setBundleMode(mode);
        }
    }

    @Override
    public void setIRNCommonInterface(IRNCommonInterface iRNCommonInterface) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setIRNCommonInterface", new String[]{"com.bytedance.ttgame.module.rn.api.IRNCommonInterface"}, "void");
        mIRNCommonInterface = iRNCommonInterface;
    }

    /**
     * Fallbacks when no provider is set: empty lists from the two prefetch getters, an empty
     * string from getUrlByinGameID, and null from getVersionCode, getBindCode, getConfigByKey and
     * getCommonInfo.
     */
    public static List<Map<String, Object>> getPrefetchImage() {
        if (mIRNCommonInterface != null) {
            return mIRNCommonInterface.getPrefetchImage();
        }
        return new ArrayList<>();
    }

    public static List<HashMap<String, Object>> getPrefetchData() {
        if (mIRNCommonInterface != null) {
            return mIRNCommonInterface.getPrefetchData();
        }
        return new ArrayList<>();
    }

    public static String[] getVersionCode(String gameId, String inGameId) {
        if (mIRNCommonInterface != null) {
            return mIRNCommonInterface.getVersionCode(gameId, inGameId);
        }
        return null;
    }

    public static HashMap getBindCode() {
        if (mIRNCommonInterface != null) {
            return mIRNCommonInterface.getBindCode();
        }
        return null;
    }

    public static String getUrlByinGameID(String inGameId) {
        if (mIRNCommonInterface != null) {
            return mIRNCommonInterface.getUrlByIngameID(inGameId);
        }
        return "";
    }

    public static Object getConfigByKey(String key) {
        if (mIRNCommonInterface != null) {
            return mIRNCommonInterface.getConfigByKey(key);
        }
        return null;
    }

    public static HashMap getCommonInfo() {
        if (mIRNCommonInterface != null) {
            return mIRNCommonInterface.getCommonInfo();
        }
        return null;
    }

    @Override
    public void startSync() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "startSync", new String[0], "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.startByteSync();
        }
    }

    @Override
    public void setResizeMode(boolean resizeMode) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "setResizeMode", new String[]{"boolean"}, "void");
        if (mReactEngineBaseService != null) {
            mReactEngineBaseService.setResizeMode(resizeMode);
        }
    }

    @Override
    public void sendMessageToGame(String event, Map<String, Object> params, String callbackId) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "sendMessageToGame", new String[]{"java.lang.String", "java.util.Map", "java.lang.String"}, "void");
        BRNManager.newInstance().sendMessageToGame(event, params, callbackId);
    }

    @Override
    public int isEmulator() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "isEmulator", new String[0], "int");
        return getIsEmulator(BRNManager.newInstance().getApplicatonContext());
    }

    /**
     * Returns an empty string unless the flag is exactly 1, so an unknown (-1) or negative result
     * hides the brand.
     */
    public static String getEmulatorBrand() {
        if (isEmulator != 1) return "";
        return emulatorBrand;
    }

    public static boolean isNewVersion() {
        return newVersion;
    }

    @Override
    public void addGeckoBundleManager(String key, GeckoBundleManager geckoBundleManager) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "addGeckoBundleManager", new String[]{"java.lang.String", "com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager"}, "void");
        if (mGeckoBundleManager == null) {
            mGeckoBundleManager = Collections.synchronizedMap(new HashMap<String, GeckoBundleManager>());
        }
        if (geckoBundleManager != null && !mGeckoBundleManager.containsKey(key)) {
            mGeckoBundleManager.put(key, geckoBundleManager);
        }
    }

    @Override
    public String bundlePrePath() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "bundlePrePath", new String[0], "java.lang.String");
        Context context = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        String baseDir = GsdkGeckoConfig.offlineRootDir(context);
        return baseDir + "-load";
    }

    @Override
    public void sendRequest(String bizID, String url, Map<String, String> params, Map<String, String> header, String method, int timeOut, final CommonHttpRequestListener listener) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "sendRequest", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.model.CommonHttpRequestListener"}, "void");
        RNHttpRequestUtil.sendRequest(bizID, url, header, params, method, timeOut, new RNHttpRequestUtil.HttpRequestListener() {
            @Override
            public void onSuccess(Object result) {
                if (result != null && result instanceof String) {
                    listener.onSuccess(String.valueOf(result));
                }
            }

            @Override
            public void onFail(String message) {
                listener.onFail(message);
            }

            @Override
            public void onError(Exception e) {
                listener.onError(e.getMessage());
            }
        });
    }

    @Override
    public void shareDouYinContent(final Activity activity, final HashMap<String, Object> data, final ShareDouYinCallback callback) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "shareDouYinContent", new String[]{"android.app.Activity", "java.util.HashMap", "com.bytedance.ttgame.module.rn.api.ShareDouYinCallback"}, "void");
        activity.runOnUiThread(() -> {
            BRNEnginePlatformDiff.shareToDouYin(data, new ShareContent(data), activity, new BRNEnginePlatformDiff.DyShareListener() {
                @Override
                public void onSuccess(HashMap<String, Object> result) {
                    HashMap<String, Object> callbackResult = new HashMap<>();
                    // String.valueOf turns a missing errorCode into the text "null" rather than
                    // leaving the key out.
                    callbackResult.put("code", String.valueOf(result.get("errorCode")));
                    callbackResult.put("channel", "douyin");
                    HashMap<String, Object> shareResult = new HashMap<>();
                    // message here and extraErrorMessage below both come from errorMsg, so they
                    // carry the same value whenever it is present.
                    Object message = parseVal(result, "errorMsg");
                    if (message != null) {
                        shareResult.put("message", message);
                    }
                    Object subErrorCode = parseVal(result, "subErrorCode");
                    if (subErrorCode != null) {
                        shareResult.put("extraErrorCode", subErrorCode);
                    }
                    Object errorMsg = parseVal(result, "errorMsg");
                    if (errorMsg != null) {
                        shareResult.put("extraErrorMessage", errorMsg);
                    }
                    Object state = parseVal(result, "state");
                    if (state != null) {
                        shareResult.put("additionalInfo", state);
                    }
                    callbackResult.put("shareResult", shareResult);
                    callback.onSucc(callbackResult);
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    callback.onFail(errorCode, errorMsg);
                }
            });
        });
    }

    @Override
    public void authDouYinScope(final Activity activity, final String[] scopes, final LinkDouYinAuthCallback callback) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "authDouYinScope", new String[]{"android.app.Activity", "java.lang.String[]", "com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback"}, "void");
        activity.runOnUiThread(() -> {
            BRNEnginePlatformDiff.authDouyinScopes(activity, scopes, new LinkDouYinAuthCallback() {
                @Override
                public void onSucc(HashMap result) {
                    HashMap<String, Object> callbackResult = new HashMap<>();
                    // As in the share path, a missing code becomes the text "null".
                    callbackResult.put("code", String.valueOf(result.get("code")));
                    HashMap<String, Object> linkAuthResult = new HashMap<>();
                    Object nickname = parseVal(result, "nickname");
                    if (nickname != null) {
                        linkAuthResult.put("nickname", nickname);
                    }
                    Object avatarUrl = parseVal(result, "avatarUrl");
                    if (avatarUrl != null) {
                        linkAuthResult.put("avatarUrl", avatarUrl);
                    }
                    Object platformCode = parseVal(result, "platformCode");
                    if (platformCode != null) {
                        linkAuthResult.put("platformCode", platformCode);
                    }
                    Object accessToken = parseVal(result, "accessToken");
                    if (accessToken != null) {
                        linkAuthResult.put("accessToken", accessToken);
                    }
                    Object openId = parseVal(result, "openId");
                    if (openId != null) {
                        linkAuthResult.put("openId", openId);
                    }
                    Object scopeList = parseVal(result, "scopeList");
                    if (scopeList != null) {
                        linkAuthResult.put("scopeList", scopeList);
                    }
                    callbackResult.put("linkAuthResult", linkAuthResult);
                    callback.onSucc(callbackResult);
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    callback.onFail(errorCode, errorMsg);
                }
            });

        });
    }

    @Override
    public void queryDouYinLinkInfo(final LinkDouYinAuthCallback callback) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "queryDouYinLinkInfo", new String[]{"com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback"}, "void");
        BRNEnginePlatformDiff.queryDouYinLinkInfo(new LinkDouYinAuthCallback() {
            @Override
            public void onSucc(HashMap result) {
                HashMap<String, Object> callbackResult = new HashMap<>();
                callbackResult.put("code", String.valueOf(result.get("code")));
                HashMap<String, Object> linkAuthResult = new HashMap<>();
                Object nickname = parseVal(result, "nickname");
                if (nickname != null) {
                    linkAuthResult.put("nickname", nickname);
                }
                Object avatarUrl = parseVal(result, "avatarUrl");
                if (avatarUrl != null) {
                    linkAuthResult.put("avatarUrl", avatarUrl);
                }
                Object platformCode = parseVal(result, "platformCode");
                if (platformCode != null) {
                    linkAuthResult.put("platformCode", platformCode);
                }
                Object accessToken = parseVal(result, "accessToken");
                if (accessToken != null) {
                    linkAuthResult.put("accessToken", accessToken);
                }
                Object openId = parseVal(result, "openId");
                if (openId != null) {
                    linkAuthResult.put("openId", openId);
                }
                Object scopeList = parseVal(result, "scopeList");
                if (scopeList != null) {
                    linkAuthResult.put("scopeList", scopeList);
                }
                callbackResult.put("linkAuthResult", linkAuthResult);
                callback.onSucc(callbackResult);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                callback.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void showDouYinCard(final Activity activity, final HashMap data, final ShowDouyinCardCallback callback) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "showDouYinCard", new String[]{"android.app.Activity", "java.util.HashMap", "com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback"}, "void");
        activity.runOnUiThread(() -> {
            BRNEnginePlatformDiff.showDouYinCard(activity, data, callback);
        });
    }

    /**
     * Returns the value for key, or null when the key is absent or mapped to null. Callers use
     * null to leave that key out of their output map.
     */
    final Object parseVal(HashMap<String, Object> result, String key) {
        if (result.containsKey(key) && result.get(key) != null) {
            return result.get(key);
        }
        return null;
    }

    @Override
    public ArrayList<Object> getReactPackages() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getReactPackages", new String[0], "java.util.ArrayList");
        ArrayList<Object> reactPackages = new ArrayList<Object>();
        reactPackages.add(new GReactPackage());
        reactPackages.add(new BRNReactPackage());
        return reactPackages;
    }

    @Override
    public String getStoreRegionDevice(Context context) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getStoreRegionDevice", new String[]{"android.content.Context"}, "java.lang.String");
        if (SpUtil.getSharedPreferences("store-country-code", context) != null) {
            if ("did".equals(SpUtil.getSharedPreferences("store-country-code-src", context))) {
                String storeRegionDevice = SpUtil.getSharedPreferences("store-country-code", context);
                SpUtil.setSharedPreferences("store_region_device", storeRegionDevice, context);
                return storeRegionDevice;
            }
        }
        return SpUtil.getSharedPreferences("store_region_device", context);
    }

    @Override
    public String getStoreRegionUser() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getStoreRegionUser", new String[0], "java.lang.String");
        return ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getStoreRegion();
    }

    @Override
    public String getAllBundleVersions() {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "getAllBundleVersions", new String[0], "java.lang.String");
        return GeckoListener.getAllBundleVersions();
    }

    @Override
    public void downloadGeckoPackage(List<String> packages) {
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNEngineService", "com.bytedance.ttgame.module.rn.RNEngineService", "downloadGeckoPackage", new String[]{"java.util.List"}, "void");
        GeckoClientManager.getInstance().addPackagesAndUpdate(packages);
    }
}
