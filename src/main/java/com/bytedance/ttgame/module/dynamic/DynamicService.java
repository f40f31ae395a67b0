/*
 * Runs the dynamic-page service: it starts a module-loading task once, in the main process, and
 * then serves window, event, user and page-opening calls. The init task does its steps in order:
 * it clears stale bundle folders when the SDK version changes, registers a Gecko bundle manager
 * that hands bundle results to DynamicModules, triggers the first update check, restores kept
 * modules, and schedules a module fetch with one retry. Each public interface method first reports
 * its signature to moduleApiMonitor, then delegates to DynamicWindows, DynamicModules,
 * DynamicPageOpener or DynamicApiRunner. Opening a module resolves it asynchronously, reports a
 * forced downgrade to the listener, or opens its URL, and falls back to whiteList when the lookup
 * fails. mRNEngineService is set only inside the init task, so calls that need it do nothing
 * before that task has run.
 */
package com.bytedance.ttgame.module.dynamic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.gecko.GsdkGeckoConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.dynamic.api.IDynamicData;
import com.bytedance.ttgame.module.dynamic.api.IDynamicListener;
import com.bytedance.ttgame.module.dynamic.api.IDynamicService;
import com.bytedance.ttgame.module.dynamic.api.IDynamicWindow;
import com.bytedance.ttgame.module.dynamic.api.ModulesCallBack;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager;
import com.bytedance.ttgame.module.rn.api.model.GeckoPackageResult;
import com.bytedance.ttgame.module.rn.api.model.RNAPICallback;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;

import gsdk.impl.dynamic.DEFAULT.SdkVersion;
import gsdk.impl.dynamic.DEFAULT.DynamicApiRunner;
import gsdk.impl.dynamic.DEFAULT.DynamicEvents;
import gsdk.impl.dynamic.DEFAULT.BundlePrePath;
import gsdk.impl.dynamic.DEFAULT.TopActivityProvider;
import gsdk.impl.dynamic.DEFAULT.DynamicUser;
import gsdk.impl.dynamic.DEFAULT.DynamicModules;
import gsdk.impl.dynamic.DEFAULT.DynamicPageOpener;
import gsdk.impl.dynamic.DEFAULT.DynamicWindows;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

public class DynamicService implements IDynamicService {
    private static final String TAG = "DynamicService";
    /**
     * Null until the init task fetches it from ModuleManager; initBundlePackages checks for null,
     * so an early call is silently skipped.
     */
    private IRNEngineService mRNEngineService;

    // module name -> fallback "id" and "url", used when a module lookup fails
    private Map<String, HashMap<String, Object>> whiteList = Collections.synchronizedMap(new LinkedHashMap<String, HashMap<String, Object>>());
    /**
     * Returns at once outside the main process. Otherwise it builds the task, adds the white-list
     * entry on non-CN flavors, then runs the task on executor 1 when the API level is above 22 and
     * that executor exists. In any other case it posts the task to a Handler on the calling
     * thread's Looper, so that fallback path needs a calling thread that has a Looper.
     */
    private void init(Application context, SdkConfig config) {

        Log.i(TAG, "init dynamic begin");
        // Secondary processes stop here, so they never register the bundle manager, never fetch
        // modules and never fill whiteList.
        if (!ProcessUtils.isInMainProcess(context)) {
            Timber.d(TAG, "rn init , not main process");
            return;
        }
        // May be null; every later use, both here and inside the bundle callbacks, checks it
        // before asking for an executor.
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // On an executor thread there is no Looper yet. Preparing one lets the Handler
                // created below bind to this thread and lets Looper.loop at the end process the
                // delayed fetches. The main thread already has its Looper, so it is skipped there.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    Looper.prepare();
                }
                DynamicEvents.sendInit();
                // Runs before the engine registration and before initBundlePackages triggers
                // checkupdate, so outdated dynamic_gsdk_ folders are gone before any new bundle
                // check starts.
                compareBundle(context);
                mRNEngineService = ModuleManager.INSTANCE.getService(IRNEngineService.class);
                // Registers under the key "dynamic", the same key that initBundlePackages passes
                // to checkupdate, so update results for that key come back to this manager.
                mRNEngineService.addGeckoBundleManager("dynamic", new GeckoBundleManager() {
                    @Override
                    public void getCommonBundle(GeckoPackageResult res) {

                    }

                    @Override
                    public void getActivityBundle(GeckoPackageResult res) {//V1接口
                        if (mainService != null) {
                            ExecutorService executor = mainService.getExecutor(1);
                            if (executor != null) {
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        getAllBundleList(res);
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void getActivityBundleV2(GeckoPackageResult res) {//V2接口
                        if (mainService != null) {
                            ExecutorService executor = mainService.getExecutor(1);
                            if (executor != null) {
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        getAllBundleList(res);
                                    }
                                });
                            }
                        }

                    }

                });
                // mRNEngineService was assigned just above, so this first call actually reaches
                // checkupdate; the null activity is fine because initBundlePackages never reads
                // it.
                initBundlePackages(null);//首次进行初始化

                // Restores kept modules synchronously before the delayed network fetch, so lookups
                // made during the first second can still find previously kept data.
                DynamicModules.getInstance().restoreKept();
                // Binds to this thread's Looper, which is either the main one or the one prepared
                // at the top of the task, so both delayed runnables run on this same thread.
                Handler handler = new Handler();
                // First fetch after 1000 ms. On failure, a second fetch runs 1000 ms later on the
                // same handler, and the result of that second attempt is ignored. That gives at
                // most two attempts, started about 1 s and about 2 s after scheduling plus the
                // first fetch's duration. Success callbacks ignore the list because DynamicModules
                // keeps the data itself.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        DynamicModules.getInstance().fetch(new ModulesCallBack() {
                            @Override
                            public void onSuccess(List<HashMap<String, Object>> list) {

                            }

                            @Override
                            public void onfailed(String s) {
                                handler.postDelayed(new Runnable() {//1s后获取失败时自动重新拉取一次
                                    public void run() {
                                        DynamicModules.getInstance().fetch(new ModulesCallBack() {
                                            @Override
                                            public void onSuccess(List<HashMap<String, Object>> list) {

                                            }

                                            @Override
                                            public void onfailed(String s) {

                                            }
                                        });
                                    }
                                }, 1000);
                            }
                        });
                    }
                }, 1000);
                // Initialized after the module setup steps on the same thread, with a null second
                // argument.
                DynamicApiRunner.getInstance().init(context, null);
                // Blocks here to service the Handler messages posted above; any statement placed
                // after this line would not run while the loop is active.
                Looper.loop();
            }
        };

        //全球化环境下支持account_usercenter二跳模块
        if (!FlavorUtilKt.isCnFlavor()) {
            // Keyed by module name and holding id "10008" with a fixed URL. openModuleByID matches
            // the "id" value and openModuleByName matches the map key, so either lookup can fall
            // back to this entry. CN flavors get an empty whiteList, so no fallback exists there.
            HashMap<String, Object> whiteListConfig = new HashMap<>();
            whiteListConfig.put("id", "10008");
            whiteListConfig.put("url", "snssdk514912://dynamic?rctModule=dynamic_gsdk_account_usercenter&rctModuleName=dynamic_gsdk_account_usercenter&rctModuleParams=%7B%22rndialog%22%3A1%2C%22hardwareAccelerated%22%3A%221%22%7D");
            whiteList.put("dynamic_gsdk_account_usercenter",whiteListConfig);
        }

        // The executor path is used only above LOLLIPOP_MR1 (API 22); the early return keeps the
        // task from also being posted below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (mainService != null) {
                ExecutorService executor = mainService.getExecutor(1);
                if (executor != null) {
                    executor.execute(task);
                    return;
                }
            }

        }
        // Fallback when the API level is 22 or lower or no executor is available; the task then
        // runs later on the calling thread's queue rather than right away.
        Handler handler = new Handler(Looper.myLooper());
        handler.post(task);


    }


    /**
     * Compares SdkVersion.get() with "gsdk_sdk_version" in the "ReactDynamicConfig" preferences.
     * An empty current version skips everything. Any mismatch, including a first run where the
     * stored value defaults to "", deletes the two fixed bundle folders and stores the new
     * version, so the deletion happens once per version change. Exceptions are swallowed; if one
     * occurs before apply, the version stays unsaved and the check repeats on the next init.
     */
    public void compareBundle(Context context) {
        try {
            String gsdkVersion = SdkVersion.get();
            if (TextUtils.isEmpty(gsdkVersion))
                return;
            SharedPreferences sp = context.getSharedPreferences("ReactDynamicConfig", Context.MODE_PRIVATE);

            String oldVersion = sp.getString("gsdk_sdk_version", "");
            if (!gsdkVersion.equals(oldVersion)) {
                deleteOldPage(context, "d4f4979ca4fa9774d25c3ec3a49fbded");
                deleteOldPage(context, "57068b92f169ff272557eb674882b568");
                SharedPreferences.Editor editor_upgrade = sp.edit();
                editor_upgrade.putString("gsdk_sdk_version", gsdkVersion);
                // apply writes asynchronously, so the deletions above have already finished by the
                // time the new version is recorded.
                editor_upgrade.apply();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Treats the md5 string as a folder name under two roots, the local bundle path and the Gecko
     * offline root, and clears each with deleteFiles. An empty md5 returns early so the root
     * folders themselves are never targeted. Any exception, for example from building a path, is
     * swallowed.
     */
    public void deleteOldPage(Context context, String md5) {

        try {
            if (TextUtils.isEmpty(md5))
                return;

            final String abPackageDir = BundlePrePath.get();
            String delPath = abPackageDir + File.separator + md5;
            File file = new File(delPath);
            deleteFiles(file);

            File externalOfflineDirFile = new File(GsdkGeckoConfig.offlineRootDir(context) + File.separator + md5);
            deleteFiles(externalOfflineDirFile);

        } catch (Exception e) {

        }

    }

    public void deleteFiles(File file) {

        // A missing folder is not an error; the method just returns.
        if (file == null || !file.exists())
            return;

        // list() returns null when the path is not a directory or cannot be read, and the check
        // below treats that the same as an empty folder.
        String[] files = file.list();

        if (files == null || files.length <= 0)
            return;
        // Only direct children whose names start with "dynamic_gsdk_" are removed; the parent
        // folder and any other entries stay in place.
        for (int i = 0; i < files.length; i++) {
            String name = files[i];
            if (!TextUtils.isEmpty(name) && name.startsWith("dynamic_gsdk_")) {
                File bundlePath = new File(file, name);
                if (bundlePath.exists()) {
                    deleteFolder(bundlePath);
                }
            }
        }
    }

    /**
     * try to delete file and all of its children files.
     */
    public void deleteFolder(File file) {
        // Deletes depth-first, because File.delete fails on a directory that still has children.
        // The boolean results of delete are ignored, so a file that cannot be removed leaves its
        // parent in place without raising an error.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFolder(child);
                }
            }
        }
        file.delete();

    }
    /**
     * Called only from the executor runnables in the bundle manager, so getBundles runs off the
     * engine's callback thread.
     */
    private void getAllBundleList(GeckoPackageResult res) {
        DynamicModules.getInstance().getBundles(res);
    }

    /**
     * The context must be an Application; any other Context fails the cast with ClassCastException
     * before init runs.
     */
    public void onInit(Context context, SdkConfig sdkConfig) {
        init((Application) context, sdkConfig);
    }

    /**
     * The activity is not used. The call only reaches checkupdate once the init task has set
     * mRNEngineService; before that, it records the API entry and returns.
     */
    @Override
    public void initBundlePackages(Activity activity) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "initBundlePackages",
            new String[]{"android.app.Activity"},
            "void");

        if (mRNEngineService != null) {
            mRNEngineService.checkupdate("dynamic", true, false);//起App进行初始化
        }
    }

    /**
     * The window listener is optional; when present it receives DynamicWindows' success flag,
     * whenever DynamicWindows reports it.
     */
    @Override
    public void hideRNWindow(Activity activity, String componentName, final IWindowOperationListener windowListener) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "hideRNWindow",
            new String[]{"android.app.Activity","java.lang.String",
                    "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"},
            "void");
        DynamicWindows.hide(activity, componentName, new DynamicWindows.OperationCallback() {
            @Override
            public void onResult(boolean success) {
                if (windowListener != null) {
                    windowListener.onOperationResult(success);
                }
            }
        });
    }

    /**
     * Same flow as hideRNWindow, but it calls DynamicWindows.show.
     */
    @Override
    public void showRNWindow(Activity activity, String componentName, final IWindowOperationListener windowListener) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "showRNWindow",
            new String[]{"android.app.Activity","java.lang.String",
                    "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"},
            "void");
        DynamicWindows.show(activity, componentName, new DynamicWindows.OperationCallback() {
            @Override
            public void onResult(boolean success) {
                if (windowListener != null) {
                    windowListener.onOperationResult(success);
                }
            }
        });
    }

    /**
     * Always returns true straight away, whatever the outcome; the real close result reaches the
     * caller only through windowListener.onWindowClosed, and is lost if the listener is null.
     */
    @Override
    public boolean closeRNWindow(Activity activity, String component, final WindowListener windowListener) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "closeRNWindow",
            new String[]{"android.app.Activity","java.lang.String",
                    "com.bytedance.ttgame.module.rn.api.WindowListener"},
            "boolean");

        DynamicWindows.close(activity, component, new DynamicWindows.OperationCallback() {
            @Override
            public void onResult(boolean success) {
                if (windowListener != null) {
                    windowListener.onWindowClosed(success);
                }

            }
        });
        return true;
    }
    /**
     * The event is routed by componentName alone.
     */
    @Override
    public void sendEventToRN(Activity activity, String componentName, String eventName, String eventBody) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "sendEventToRN",
            new String[]{"android.app.Activity","java.lang.String","java.lang.String","java.lang.String"},
            "void");
        DynamicWindows.sendEvent(componentName, eventName, eventBody);
    }

    @Override
    public List<IDynamicWindow> getOpenWindowList() {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "getOpenWindowList",
            new String[]{},
            "java.util.List");
        return DynamicWindows.getOpenWindows();
    }

    /**
     * An empty or null uid leaves the stored user unchanged. A non-empty uid overwrites all three
     * static fields together, even when sessionKey or token is null.
     */
    @Override
    public void updateUserInfo(Activity activity, String uid, String sessionKey, String token) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "updateUserInfo",
            new String[]{"android.app.Activity","java.lang.String","java.lang.String","java.lang.String"},
            "void");
        if (!TextUtils.isEmpty(uid)) {
            DynamicUser.uid = uid;
            DynamicUser.sessionKey = sessionKey;
            DynamicUser.token = token;
        }
    }

    /**
     * Differs from getLatestModuleLists only in the false flag passed to getModules.
     */
    @Override
    public void getModuleLists(Activity activity, ModulesCallBack callback) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "getModuleLists",
            new String[]{"android.app.Activity","com.bytedance.ttgame.module.dynamic.api.ModulesCallBack"},
            "void");
        DynamicModules.getInstance().getModules(callback, false);

    }

    /**
     * Same as getModuleLists but passes true to getModules.
     */
    @Override
    public void getLatestModuleLists(Activity activity, ModulesCallBack callback) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "getLatestModuleLists",
            new String[]{"android.app.Activity","com.bytedance.ttgame.module.dynamic.api.ModulesCallBack"},
            "void");
        DynamicModules.getInstance().getModules(callback, true);
    }

    /**
     * A non-empty ID is resolved asynchronously through findById. On success, a forced downgrade
     * notifies the listener and sends a downgrade event without opening anything; otherwise a
     * non-empty URL is opened through the private overload. On lookup failure, whiteList is
     * searched for an entry with the same id before the error is passed on. An empty ID reports
     * code "3" when a listener is given.
     */
    @Override
    public void openModuleByID(final Activity activity, final String moduleID, final Map<String, ?> params, final IDynamicListener listener) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "openModuleByID",
            new String[]{"android.app.Activity", "java.lang.String","java.util.Map",
                    "com.bytedance.ttgame.module.dynamic.api.IDynamicListener"},
            "void");
        if (!TextUtils.isEmpty(moduleID)) {
            IDynamicData callback = new IDynamicData() {
                @Override
                public void onSuccess(HashMap<String, Object> result) {

                    // The result must hold a Boolean "downgrade" value, because the cast unboxes
                    // it directly.
                    String url = (String) result.get("url");
                    boolean downgrade = (boolean) result.get("downgrade");
                    int downgradeType = 0;
                    String downgradeUrl = "";
                    // Accepts both Integer and Double, as numbers parsed from JSON may arrive as
                    // Double, for example 2.0 becomes 2. Any other type, or a cast error, leaves
                    // the default 0.
                    if(result.containsKey("downgrade_type")) {
                        try {
                            Object downgradeTypeObj = result.get("downgrade_type");
                            if (downgradeTypeObj instanceof Integer) {
                                downgradeType = (Integer) downgradeTypeObj;
                            } else if (downgradeTypeObj instanceof Double) {
                                downgradeType = ((Double) downgradeTypeObj).intValue();
                            }
                        } catch (Exception ex) {

                        }
                    }
                    if(result.containsKey("downgrade_url")) {
                        downgradeUrl = (String) result.get("downgrade_url");
                    }
                    // Built for both outcomes: it goes to onDegrade on a forced downgrade, or to
                    // DynamicPageOpener so the page can fall back later.
                    HashMap<String, Object> downgradeParams = new HashMap<String, Object>();
                    downgradeParams.put("downgrade_type", downgradeType);
                    downgradeParams.put("downgrade_url", downgradeUrl);
                    // A forced downgrade ends the call here. The event carries the module name, or
                    // "" when it is missing or empty, plus the downgrade URL.
                    if (downgrade) {
                        if (listener != null) {
                            listener.onDegrade(downgradeParams);
                        }

                        String moduleName = "";
                        if (result.containsKey("module_name")) {
                            moduleName = (String) result.get("module_name");
                            if (TextUtils.isEmpty(moduleName)) {
                                moduleName = "";
                            }
                        }

                        Log.e(TAG, "open rn page failed, force degrade, moduleID = " + moduleID);
                        DynamicEvents.sendDowngrade(true, moduleName, downgradeUrl);
                        return;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        openModuleByUrl(activity, moduleID, url, downgradeParams, params, listener);
                    } else {
                        listener.onFailed("5");
                        Log.e(TAG, "open rn page failed, url is empty, moduleID = " + moduleID);
                    }
                }

                // Scans whiteList values in insertion order and opens the first entry whose "id"
                // equals moduleID and whose URL is non-empty, with null downgrade params. For
                // example, a failed lookup of "10008" on a non-CN build opens the account
                // user-center URL. With no match, or if the scan throws, the original errorMsg
                // goes to the listener.
                @Override
                public void onFailed(String errorMsg) {
                    // fall back to a white list entry with the same module id
                    try {
                        if(whiteList != null && whiteList.size()>0) {
                            for (String key : whiteList.keySet()) {
                                Map<String, Object> hashMap = whiteList.get(key);
                                if(hashMap !=null) {
                                    String id = (String) hashMap.get("id");
                                    if (moduleID.equals(id)) {
                                        String url = (String) hashMap.get("url");
                                        if (!TextUtils.isEmpty(url)) {
                                            openModuleByUrl(activity, moduleID, url, null, params, listener);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (listener != null) {
                        listener.onFailed(errorMsg);
                    }
                    Log.e(TAG, "open rn page failed, moduleID not regist, moduleID = " + moduleID);
                }
            };
            // The outcome arrives only through the callback; nothing is opened synchronously here.
            DynamicModules.getInstance().findById(moduleID, callback);

        } else {
            // Reached only with an empty moduleID; code "3" goes to the listener when one is
            // given.
            if (listener != null) {
                if (TextUtils.isEmpty(moduleID)) {
                    listener.onFailed("3");
                    Log.e(TAG, "open rn page failed, module id empty");
                } else {
                    listener.onFailed("0");
                    Log.e(TAG, "open rn page failed, engine not init, moduleID = " + moduleID);
                }
            }
        }
    }

    /**
     * Mirrors openModuleByID but resolves through findByName, and takes the module ID to open from
     * the result's "module_id". The white-list fallback looks up the entry directly by moduleName
     * as the key, and an empty name reports code "2".
     */
    @Override
    public void openModuleByName(final Activity activity, final String moduleName, final Map<String, ?> params,
                                 final IDynamicListener listener) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "openModuleByName",
            new String[]{"android.app.Activity", "java.lang.String", "java.util.Map",
                    "com.bytedance.ttgame.module.dynamic.api.IDynamicListener"},
            "void");
        if (!TextUtils.isEmpty(moduleName)) {
            IDynamicData callback = new IDynamicData() {
                @Override
                public void onSuccess(HashMap<String, Object> result) {

                    String url = (String) result.get("url");
                    String moduleID = (String) result.get("module_id");
                    // Like the ID path, the result must contain a Boolean "downgrade".
                    boolean downgrade = (boolean) result.get("downgrade");
                    int downgradeType = 0;
                    String downgradeUrl = "";
                    if(result.containsKey("downgrade_type")) {
                        try {
                            Object downgradeTypeObj = result.get("downgrade_type");
                            if (downgradeTypeObj instanceof Integer) {
                                downgradeType = (Integer) downgradeTypeObj;
                            } else if (downgradeTypeObj instanceof Double) {
                                downgradeType = ((Double) downgradeTypeObj).intValue();
                            }
                        } catch (Exception ex) {

                        }
                    }
                    if(result.containsKey("downgrade_url")) {
                        downgradeUrl = (String) result.get("downgrade_url");
                    }
                    HashMap<String, Object> downgradeParams = new HashMap<String, Object>();
                    downgradeParams.put("downgrade_type", downgradeType);
                    downgradeParams.put("downgrade_url", downgradeUrl);
                    if (downgrade) {
                        if (listener != null) {
                            listener.onDegrade(downgradeParams);
                        }
                        String moduleNameStr = "";
                        if (result.containsKey("module_name")) {
                            moduleNameStr = (String) result.get("module_name");
                            if (TextUtils.isEmpty(moduleNameStr)) {
                                moduleNameStr = "";
                            }
                        }

                        Log.e(TAG, "open rn page failed, force degrade, moduleName = " + moduleNameStr);
                        DynamicEvents.sendDowngrade(true, moduleNameStr, downgradeUrl);
                        return;
                    }

                    if (!TextUtils.isEmpty(url)) {
                        openModuleByUrl(activity, moduleID, url, downgradeParams, params, listener);
                    } else {
                        listener.onFailed("5");
                        Log.e(TAG, "open rn page failed, url is empty, moduleName = " + moduleName);
                    }
                }

                // Uses the entry stored under this exact name, which on non-CN builds means
                // "dynamic_gsdk_account_usercenter". Both its id and URL must be non-empty before
                // it is opened; otherwise the lookup error is forwarded.
                @Override
                public void onFailed(String errorMsg) {
                    // fall back to the white list entry registered under this module name
                    try {
                        if(whiteList != null && whiteList.size()>0) {
                            if (whiteList.containsKey(moduleName)) {
                                Map<String, Object> hashMap = whiteList.get(moduleName);
                                if(hashMap !=null) {
                                    String moduleId = (String) hashMap.get("id");
                                    String url = (String) hashMap.get("url");
                                    if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(url)) {
                                        openModuleByUrl(activity, moduleId, url, null, params, listener);
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (listener != null) {
                        listener.onFailed(errorMsg);
                    }
                    Log.e(TAG, "open rn page failed, module not regist, moduleName = " + moduleName);
                }
            };


            // The outcome arrives only through the callback above.
            DynamicModules.getInstance().findByName(moduleName, callback);

        } else {
            // Reached only with an empty moduleName; code "2" goes to the listener when one is
            // given.
            if (listener != null) {
                if (TextUtils.isEmpty(moduleName)) {
                    listener.onFailed("2");
                    Log.e(TAG, "open rn page failed, name is empty, moduleName = " + moduleName);
                } else {
                    listener.onFailed("0");
                    Log.e(TAG, "open rn page failed, engine not init, moduleName = " + moduleName);
                }
            }
        }
    }

    /**
     * Copies the caller's params into a new map, so the caller's map is not modified, then sets
     * "isDynamic" to true. Because the put comes after putAll it overrides any caller value:
     * {"isDynamic": false, "a": 1} becomes {"isDynamic": true, "a": 1}. moduleID is not passed on
     * to the opener. An empty URL reports code "5".
     */
    public void openModuleByUrl(Activity activity, String moduleID, String url, HashMap<String, Object> downgradeParams, Map<String, ?> params, IDynamicListener listener) {
        Map<String, Object> option = new HashMap<>();
        if (params != null) {
            option.putAll(params);
        }
        option.put("isDynamic", true);
        if (!TextUtils.isEmpty(url)) {
            DynamicPageOpener.open(activity, url, downgradeParams, option, listener);
        } else {
            listener.onFailed("5");
            Log.e(TAG, "open rn page failed, url is empty");
        }


    }

    @Override
    public void openModuleByUrl(Activity activity, String url, Map<String, ?> params, IDynamicListener listener) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "openModuleByUrl",
            new String[]{"android.app.Activity", "java.lang.String", "java.util.Map",
                    "com.bytedance.ttgame.module.dynamic.api.IDynamicListener"},
            "void");
        // Direct URL opens pass an empty module ID and an empty, non-null downgrade map, since no
        // module lookup supplied downgrade data.
        openModuleByUrl(activity, "", url, new HashMap<String, Object>(), params, listener);
    }

    /**
     * Resolves the module by name with findByName's third argument set to true. An empty result
     * map skips the downgrade check and still runs the API. A non-empty result that is degraded or
     * has an empty URL fails with 1000 and sends a downgrade event that uses moduleName in both
     * text fields. A lookup failure also reports 1000.
     */
    @Override
    public void runApiWithModuleName(final String moduleName, final String apiName, final Map params,
                                     final RNAPICallback apiCallback) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "runApiWithModuleName",
            new String[]{"java.lang.String","java.lang.String","java.util.Map",
                    "com.bytedance.ttgame.module.rn.api.model.RNAPICallback"},
            "void");
        IDynamicData callback = new IDynamicData() {
            @Override
            public void onSuccess(HashMap<String, Object> data) {
                // For example, {"downgrade": false, "url": "x"} runs the API, while {"downgrade":
                // true} or an empty "url" stops with 1000. The "downgrade" key must be present
                // whenever the map is non-empty, because the Boolean is unboxed.
                if (data.size() > 0) {
                    String url = (String) data.get("url");
                    String moduleId  = (String) data.get("module_id");
                    boolean isDegrade = (boolean) data.get("downgrade");
                    if (isDegrade || TextUtils.isEmpty(url)) {
                        apiCallback.onFailed(1000);
                        DynamicEvents.sendDowngrade(true, moduleName, moduleName);
                        return;
                    }
                }

                // Records a successful run start with status 0 before handing the call to
                // DynamicApiRunner.
                DynamicEvents.sendApiRun(0, moduleName);
                // Unlike the Activity overload, this one runs the API against TopActivityProvider.getInstance().getTopActivity() instead
                // of a caller-supplied activity.
                DynamicApiRunner.getInstance().runApi(TopActivityProvider.getInstance().getTopActivity(), moduleName, apiName, params, apiCallback);
            }

            @Override
            public void onFailed(String s) {
                apiCallback.onFailed(1000);
            }
        };
        DynamicModules.getInstance().findByName(moduleName, callback, true);
    }

    /**
     * Same lookup and failure codes as the overload above, but the API runs against the activity
     * passed in by the caller.
     */
    @Override
    public void runApiWithModuleName(final Activity activity, final String moduleName, final String apiName, final Map<String, ?> params,
                                     final RNAPICallback apiCallback) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "runApiWithModuleName",
            new String[]{"android.app.Activity","java.lang.String","java.lang.String","java.util.Map",
                    "com.bytedance.ttgame.module.rn.api.model.RNAPICallback"},
            "void");
        IDynamicData callback = new IDynamicData() {
            @Override
            public void onSuccess(HashMap<String, Object> data) {
                if (data.size() > 0) {
                    String url = (String) data.get("url");
                    String moduleId  = (String) data.get("module_id");
                    boolean isDegrade = (boolean) data.get("downgrade");
                    if (isDegrade || TextUtils.isEmpty(url)) {
                        apiCallback.onFailed(1000);
                        DynamicEvents.sendDowngrade(true, moduleName, moduleName);
                        return;
                    }
                }
                DynamicEvents.sendApiRun(0, moduleName);
                // The caller's activity is passed through unchanged, so it may differ from the
                // activity currently on top.
                DynamicApiRunner.getInstance().runApi(activity, moduleName, apiName, params, apiCallback);
            }

            @Override
            public void onFailed(String s) {
                apiCallback.onFailed(1000);
            }
        };
        DynamicModules.getInstance().findByName(moduleName, callback, true);
    }

    @Override
    public void popAllWindow(Activity activity) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "popAllWindow",
            new String[]{"android.app.Activity"},
            "void");
    }

    @Override
    public void registerRNUnityNotificationListener(IUnityNotificationListener listener) {
        moduleApiMonitor.onApiEnter(MODULE_NAME_IMPL,
            "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
            "com.bytedance.ttgame.module.dynamic.DynamicService",
            "registerRNUnityNotificationListener",
            new String[]{"com.bytedance.ttgame.module.rn.api.IUnityNotificationListener"},
            "void");
    }

    /**
     * Every interface method calls onApiEnter first with the interface name, the implementation
     * class name, the method name, parameter type names and the return type name. It is an
     * instance field initialized at construction, so it exists before any of those methods run,
     * even though it is declared after them.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Passed as the module identifier in every onApiEnter call of this class.
     */
    private static final String MODULE_NAME_IMPL = "dynamic:impl:DEFAULT";
}
