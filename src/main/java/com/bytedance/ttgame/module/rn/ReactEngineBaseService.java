/*
 * Most methods are one-line passes to the framework's singletons, with page and reply callbacks
 * wrapped into the SDK's own listener types. Its own state is two volatile ints: the emulator
 * flag, which init reads from SharedPreferences, and the bundle mode. Both are only stored and
 * returned here. isRNSupported becomes true once BRNManager holds an application context, which
 * init sets. The prefetch, device-level, fresh-mode and resize-mode calls only write a log line.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.BRNReactManager;
import com.bytedance.react.framework.core.BRNWindowManager;
import com.bytedance.react.framework.core.IBRNWindow;
import com.bytedance.react.framework.core.VersionCheckCallBack;
import com.bytedance.react.framework.fragment.GumihoFragment;
import com.bytedance.react.framework.fragment.IFragmentLifecycleCallback;
import com.bytedance.react.framework.fragment.IGumihoFragmentCallback;
import com.bytedance.react.framework.web.GeckoClientManager;
import com.bytedance.ttgame.module.rn.listener.GumihoPageListener;
import com.bytedance.ttgame.module.rn.listener.GumihoWindowListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's side of the RN engine: starts it in the app and hands its pages, windows, bundles, module
 * API runs and page Fragments to the framework (BRNManager, BRNWindowManager, GeckoClientManager,
 * GumihoFragment).
 */
public class ReactEngineBaseService {

    /** The answer of a module API run. */
    public interface ApiCallback {
        /**
         * Receives a HashMap copy of the engine's result map.
         */
        void onResult(HashMap<String, Object> result);

        /**
         * Receives the code and message exactly as the engine gave them.
         */
        void onError(int code, String message);
    }

    /**
     * Created eagerly, so getInstance always returns this one object.
     */
    private static final ReactEngineBaseService INSTANCE = new ReactEngineBaseService();
    private static final String TAG = "RNEngine";

    /**
     * Starts at -1. init overwrites it with the stored "isEmulator" value, or with -1 when that
     * key is absent. setEmulator can change it at any time.
     */
    private volatile int emulator = -1;
    /**
     * Starts at 0 and is only ever changed through setBundleMode.
     */
    private volatile int bundleMode;

    public static ReactEngineBaseService getInstance() {
        return INSTANCE;
    }

    /** Starts the engine in application; the emulator flag comes from the engine's store. */
    public void init(Application application, RnConfig rnConfig) {
        BRNManager.newInstance().setApplicationContext(application);
        // Can be null. The log line then shows "[]" in place of the package list.
        BRNReactManager.PackageProvider packages = BRNReactManager.newInstance().getBRNReactManager();
        // Runs on every init and replaces any value set earlier through setEmulator.
        emulator = application.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE).getInt("isEmulator", -1);
        BRNManager.newInstance().log(TAG, "started, packages " + (packages == null ? "[]" : packages.getReactPackages()));
    }

    public int getEmulator() {
        return emulator;
    }

    public void setEmulator(int value) {
        emulator = value;
    }

    public boolean isRNSupported() {
        // True when BRNManager reports an application context, as set by init.
        return BRNManager.newInstance().getApplicatonContext() != null;
    }

    // ---- pages and windows

    /** Opens the page of the bundle's "url", its "appId" the in-game id, with the bundle as params. */
    public void openPage(Activity activity, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        // Copies every bundle entry, "url" and "appId" included, into the page params.
        for (String key : bundle.keySet()) params.put(key, bundle.get(key));
        // Passes no page listener and drops the boolean result, so a failed open goes unreported
        // here.
        appOpenMarketUrl(activity, bundle.getString("url"), bundle.getString("appId"), params, null);
    }

    /** Opens the page of an RN URL in a window; false when it can't. */
    public boolean appOpenMarketUrl(Activity activity, String url, String appId, Map<String, ?> params, GumihoPageListener listener) {
        // A null listener passes no page listener to the framework. Otherwise the wrapper forwards
        // each of the four page events unchanged.
        return BRNWindowManager.newInstance().open(activity, url, appId, params, listener == null ? null : new BRNWindowManager.IPageListener() {
            @Override
            public void onWindowCreated(String windowId) {
                listener.onWindowCreated(windowId);
            }

            @Override
            public void onPageCreated() {
                listener.onPageCreated();
            }

            @Override
            public void onFailed(String message) {
                listener.onFailed(message);
            }

            @Override
            public void onClose(String windowId, String url) {
                listener.onClose(windowId, url);
            }
        });
    }

    public void showTestPage(Activity activity) {
        BRNWindowManager.newInstance().showTestPage(activity);
    }

    public void showRNWindow(Activity activity, String name, BRNWindowManager.IOperationWindowListener listener) {
        // Showing and hiding are the same framework call with a true or false flag. The framework
        // reports the result to the listener.
        BRNWindowManager.newInstance().setShown(name, true, listener);
    }

    public void hideRNWindow(Activity activity, String name, BRNWindowManager.IOperationWindowListener listener) {
        BRNWindowManager.newInstance().setShown(name, false, listener);
    }

    public boolean closeRNWindow(Activity activity, String name, GumihoWindowListener listener) {
        // The listener hears the result right after close returns, whether it is true or false. A
        // null listener is skipped.
        boolean closed = BRNWindowManager.newInstance().close(name);
        if (listener != null) listener.onWindowClosed(closed);
        return closed;
    }

    public void popAllWindow(Activity activity) {
        BRNWindowManager.newInstance().closeAll();
    }

    public List<IBRNWindow> getOpenWindowList() {
        return BRNWindowManager.newInstance().getOpenWindowList();
    }

    public void sendEventToRN(Activity activity, String name, String event, String json) {
        BRNWindowManager.newInstance().sendEvent(name, event, json);
    }

    /** Runs an API of a module's JS in the engine. */
    public void runModuleApi(Activity activity, String module, String api, Map<String, ?> params, ApiCallback callback) {
        // The callback must not be null, because both reply paths call it without a check.
        BRNManager.newInstance().runModuleApi(activity, module, api, params, new BRNManager.Reply() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                // The engine's map is copied into a HashMap because ApiCallback takes that type.
                callback.onResult(new HashMap<>(result));
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    // ---- bundles

    public void checkupdate(String name, boolean newVersion, boolean isFirst) {
        // Only the name and the newVersion flag reach Gecko's checkUpdate.
        GeckoClientManager.getInstance().checkUpdate(name, newVersion);
    }

    public void initBundlePackages(Activity activity) {
        GeckoClientManager.getInstance().fetchGroup("", false);
    }

    public void copyCommonBundle(Context context) {
        GeckoClientManager.getInstance().copyCommonBundle();
    }

    public void setCommonPackage(String name) {
        GeckoClientManager.getInstance().setCommonPackage(name);
    }

    public void setPrelodPackage(ArrayList<String> packages) {
        GeckoClientManager.getInstance().setPreloadPackages(packages);
    }

    public void startByteSync() {
        GeckoClientManager.getInstance().startByteSync();
    }

    public boolean jsFileExits(String bundle) {
        // Checks only whether Gecko's version map has the name as a key. It does not look at any
        // file.
        return GeckoClientManager.getInstance().versions().containsKey(bundle);
    }

    public void updateLocalBundleVersion(VersionCheckCallBack callback) {
        GeckoClientManager.getInstance().updateLocalBundleVersion(callback);
    }

    public int getBundleMode() {
        return bundleMode;
    }

    public void setBundleMode(int mode) {
        bundleMode = mode;
    }

    public void preFetchData(int type, String url) {
        // Only writes a log line. This method does not fetch anything.
        BRNManager.newInstance().log(TAG, "prefetch data " + type + " " + url);
    }

    public void preFetchImage(int type, String url) {
        BRNManager.newInstance().log(TAG, "prefetch image " + type + " " + url);
    }

    public void setDeviceLevel(String level) {
        BRNManager.newInstance().log(TAG, "device level " + level);
    }

    public void setFreshMode(boolean mode) {
        BRNManager.newInstance().log(TAG, "fresh mode " + mode);
    }

    public void setResizeMode(boolean mode) {
        BRNManager.newInstance().log(TAG, "resize mode " + mode);
    }

    // ---- pages in a Fragment

    public Fragment createGumihoFragment(Activity activity, String bizId, String modelName, Object unused, Bundle initialParams,
                                         IGumihoFragmentCallback callback, IFragmentLifecycleCallback lifecycle) {
        return GumihoFragment.create(initialParams, callback, lifecycle);
    }

    public boolean tryHandleGumihoBackPressed(Fragment fragment) {
        // Returns the framework's answer for this Fragment unchanged.
        return GumihoFragment.tryHandleBackPressed(fragment);
    }
}
