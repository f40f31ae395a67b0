// Stand-in for the React Native engine the SDK drives (its pages, windows, bundles and page Fragments),
// which can't be had here: no JS runs and nothing is drawn. It keeps what the SDK hands it (config, open
// windows with their params and events, bundles asked for through the bundle client, modes) and answers
// from that. The "page side" methods play what a page's JS would do.
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.react.framework.acitive.BRNActiveManager;
import com.bytedance.react.framework.acitive.ResultCallback;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.BRNReactManager;
import com.bytedance.react.framework.core.BRNWindowManager;
import com.bytedance.react.framework.core.IBRNWindow;
import com.bytedance.react.framework.core.VersionCheckCallBack;
import com.bytedance.react.framework.fragment.IFragmentLifecycleCallback;
import com.bytedance.react.framework.fragment.IGumihoFragmentCallback;
import com.bytedance.react.framework.web.GeckoClientManager;
import com.bytedance.ttgame.module.rn.listener.GumihoPageListener;
import com.bytedance.ttgame.module.rn.listener.GumihoWindowListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public class ReactEngineBaseService {

    /** The answer of a module API run. */
    public interface ApiCallback {
        void onResult(HashMap<String, Object> result);

        void onError(int code, String message);
    }

    /** An API of a module's JS (page side). */
    public interface ModuleApi {
        HashMap<String, Object> run(Map<String, ?> params) throws Exception;
    }

    private static final ReactEngineBaseService INSTANCE = new ReactEngineBaseService();
    private static final String TAG = "RNEngine";

    /** Open windows by name (a page URL's rctModuleName, else rctModule). */
    private final Map<String, Window> windows = new LinkedHashMap<>();
    private final Map<String, ModuleApi> moduleApis = new ConcurrentHashMap<>();
    private volatile Application app;
    private volatile Object config;
    private volatile int emulator = -1;
    private volatile int bundleMode;
    private volatile String commonPackage;
    private volatile List<String> preloadPackages = Collections.emptyList();
    private int nextWindow;

    public static ReactEngineBaseService getInstance() {
        return INSTANCE;
    }

    public void init(Application application, Object rnConfig) {
        config = rnConfig;
        BRNManager.newInstance().setApplicationContext(application);
        BRNReactManager.PackageProvider packages = BRNReactManager.newInstance().getBRNReactManager();
        emulator = application.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE).getInt("isEmulator", -1);
        app = application;
        BRNManager.newInstance().log(TAG, "started, packages " + (packages == null ? "[]" : packages.getReactPackages()));
    }

    /** The config the engine was started with. */
    public Object getConfig() {
        return config;
    }

    public int getEmulator() {
        return emulator;
    }

    public void setEmulator(int value) {
        emulator = value;
    }

    public boolean isRNSupported() {
        return app != null;
    }

    // ---- pages and windows

    public void openPage(Activity activity, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        for (String key : bundle.keySet()) params.put(key, bundle.get(key));
        appOpenMarketUrl(activity, bundle.getString("url"), bundle.getString("appId"), params, null);
    }

    /** Opens the page of an RN URL (one with rctModule) in a window; false when it can't. */
    public boolean appOpenMarketUrl(Activity activity, String url, String appId, Map<String, ?> params, GumihoPageListener listener) {
        Uri uri = url == null ? null : Uri.parse(url);
        String name = uri == null || !uri.isHierarchical() ? null : uri.getQueryParameter("rctModuleName");
        if (name == null && uri != null && uri.isHierarchical()) name = uri.getQueryParameter("rctModule");
        if (app == null || name == null || name.isEmpty()) {
            if (listener != null) listener.onFailed(app == null ? "engine not started" : "not an RN url: " + url);
            return false;
        }
        Window window;
        synchronized (this) {
            window = new Window(name, "rn_window_" + (++nextWindow), url, appId, dialog(uri) ? 1 : 0, params, listener);
            windows.put(name, window);
        }
        if (listener != null) {
            listener.onWindowCreated(window.token);
            listener.onPageCreated();
        }
        return true;
    }

    private static boolean dialog(Uri uri) {
        try {
            return new JSONObject(uri.getQueryParameter("rctModuleParams")).optInt("rndialog") == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public void showTestPage(Activity activity) {
        appOpenMarketUrl(activity, "rn://test?rctModule=test", null, null, null);
    }

    public void showRNWindow(Activity activity, String name, BRNWindowManager.IOperationWindowListener listener) {
        setShown(name, true, listener);
    }

    public void hideRNWindow(Activity activity, String name, BRNWindowManager.IOperationWindowListener listener) {
        setShown(name, false, listener);
    }

    private void setShown(String name, boolean show, BRNWindowManager.IOperationWindowListener listener) {
        Window window;
        synchronized (this) {
            window = windows.get(name);
            if (window != null) window.show = show;
        }
        if (listener != null) listener.onOperationResult(window != null);
    }

    public boolean closeRNWindow(Activity activity, String name, GumihoWindowListener listener) {
        Window window;
        synchronized (this) {
            window = windows.remove(name);
        }
        if (window != null && window.listener != null) window.listener.onClose(window.token, window.url);
        if (listener != null) listener.onWindowClosed(window != null);
        return window != null;
    }

    public void popAllWindow(Activity activity) {
        for (IBRNWindow window : getOpenWindowList()) closeRNWindow(activity, ((Window) window).name, null);
    }

    public synchronized List<IBRNWindow> getOpenWindowList() {
        return new ArrayList<>(windows.values());
    }

    public synchronized void sendEventToRN(Activity activity, String name, String event, String json) {
        Window window = windows.get(name);
        if (window != null) window.events.add(new String[]{event, json});
    }

    // ---- page side

    /** Page side: the page of window name posts a message to its host. */
    public void postMessage(String name, String event, HashMap<String, Object> data, String callbackId) {
        Window window;
        synchronized (this) {
            window = windows.get(name);
        }
        if (window != null && window.listener != null) window.listener.onMessage(window.token, event, data, callbackId);
    }

    /** Page side: the events (name, JSON) the page of window name got. */
    public synchronized List<String[]> eventsOf(String name) {
        Window window = windows.get(name);
        return window == null ? Collections.emptyList() : new ArrayList<>(window.events);
    }

    /** Page side: the params the page of window name was opened with. */
    public synchronized Map<String, ?> paramsOf(String name) {
        Window window = windows.get(name);
        return window == null ? null : window.params;
    }

    /** Page side: a page calls an API the game registered; false when there is none. */
    public boolean callGameApi(String method, HashMap<String, Object> params, BRNManager.Reply reply) {
        BRNManager.ExtendCallBack host = BRNManager.newInstance().getExtendCallBack();
        return host != null && host.callGameApi(method, params, reply);
    }

    /** Page side: the JS of module defines an API. */
    public void defineModuleApi(String module, String api, ModuleApi impl) {
        moduleApis.put(module + "/" + api, impl);
    }

    /** Runs an API of a module's JS, on the engine's executor when it has one. */
    public void runModuleApi(Activity activity, String module, String api, Map<String, ?> params, ApiCallback callback) {
        ModuleApi impl = moduleApis.get(module + "/" + api);
        Runnable run = () -> {
            if (app == null) {
                callback.onError(-1, "engine not started");
            } else if (impl == null) {
                callback.onError(404, "no api " + api + " in " + module);
            } else {
                try {
                    callback.onResult(impl.run(params));
                } catch (Exception e) {
                    callback.onError(500, String.valueOf(e));
                }
            }
        };
        ExecutorService executor = BRNManager.newInstance().getExecutor();
        if (executor != null) executor.execute(run);
        else run.run();
    }

    // ---- bundles

    /**
     * New-version bundles come by group: the host names the group's bundles, which are then fetched;
     * an old-version name is a bundle itself.
     */
    public void checkupdate(String name, boolean newVersion, boolean isFirst) {
        if (newVersion) fetchGroup(name, false);
        else GeckoClientManager.getInstance().addPackagesAndUpdate(Collections.singletonList(name));
    }

    public void initBundlePackages(Activity activity) {
        fetchGroup("", false);
    }

    public void copyCommonBundle(Context context) {
        if (commonPackage != null) GeckoClientManager.getInstance().addPackagesAndUpdate(Collections.singletonList(commonPackage));
        fetchGroup("", true);
    }

    private void fetchGroup(String group, boolean common) {
        BRNActiveManager host = BRNManager.newInstance().getActiveManager();
        if (host == null) return;
        ResultCallback answer = new ResultCallback() {
            @Override
            public void onsucess(List<String> bundles) {
                GeckoClientManager.getInstance().addPackagesAndUpdate(bundles);
            }

            @Override
            public void onfail(String message) {
                BRNManager.newInstance().log(TAG, "bundles of " + group + ": " + message);
            }
        };
        if (common) host.getCommonBundle(group, answer);
        else host.getActivityBundleV2(group, answer);
    }

    public void setCommonPackage(String name) {
        commonPackage = name;
    }

    public void setPrelodPackage(ArrayList<String> packages) {
        preloadPackages = packages == null ? Collections.emptyList() : new ArrayList<>(packages);
    }

    /** Fetches the preload packages. */
    public void startByteSync() {
        GeckoClientManager.getInstance().addPackagesAndUpdate(preloadPackages);
    }

    public boolean jsFileExits(String bundle) {
        return GeckoClientManager.getInstance().versions().containsKey(bundle);
    }

    public void updateLocalBundleVersion(VersionCheckCallBack callback) {
        List<HashMap<String, String>> result = new ArrayList<>();
        for (Map.Entry<String, Integer> e : GeckoClientManager.getInstance().versions().entrySet()) {
            HashMap<String, String> version = new HashMap<>();
            version.put("name", e.getKey());
            version.put("version", String.valueOf(e.getValue()));
            result.add(version);
        }
        callback.onResult(result);
    }

    public int getBundleMode() {
        return bundleMode;
    }

    public void setBundleMode(int mode) {
        bundleMode = mode;
    }

    public void preFetchData(int type, String url) {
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
        if (app == null) {
            callback.onError("-1", "engine not started");
            return callback.getErrorFragment();
        }
        GumihoFragment fragment = new GumihoFragment();
        fragment.callback = callback;
        fragment.lifecycle = lifecycle;
        fragment.setArguments(initialParams);
        callback.onSuccess(fragment);
        return fragment;
    }

    /** The page leaves the back press to its host (it has no JS to handle it). */
    public boolean tryHandleGumihoBackPressed(Fragment fragment) {
        if (!(fragment instanceof GumihoFragment)) return false;
        ((GumihoFragment) fragment).callback.onHostBackPressed(fragment);
        return true;
    }

    /** An RN page in a Fragment: tells the host its lifecycle. */
    public static class GumihoFragment extends Fragment {
        IGumihoFragmentCallback callback;
        IFragmentLifecycleCallback lifecycle;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            lifecycle.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            lifecycle.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            lifecycle.onCreateView(inflater, container, savedInstanceState);
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            lifecycle.onViewCreated(view, savedInstanceState);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            lifecycle.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            lifecycle.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            lifecycle.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            lifecycle.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            lifecycle.onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            lifecycle.onDestoryView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            lifecycle.onDestory();
            callback.onExit(this);
        }

        @Override
        public void onDetach() {
            super.onDetach();
            lifecycle.onDetach();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            lifecycle.onHiddenChanged(hidden);
        }
    }

    private static final class Window implements IBRNWindow {
        final String name;
        final String token;
        final String url;
        final String inGameId;
        final int type;
        final Map<String, ?> params;
        final GumihoPageListener listener;
        final List<String[]> events = new CopyOnWriteArrayList<>();
        volatile boolean show = true;

        Window(String name, String token, String url, String inGameId, int type, Map<String, ?> params, GumihoPageListener listener) {
            this.name = name;
            this.token = token;
            this.url = url;
            this.inGameId = inGameId;
            this.type = type;
            this.params = params == null ? Collections.emptyMap() : new HashMap<>(params);
            this.listener = listener;
        }

        @Override
        public String getInGameId() {
            return inGameId;
        }

        @Override
        public boolean isShow() {
            return show;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getWindowToken() {
            return token;
        }

        @Override
        public String getRNUrl() {
            return url;
        }
    }
}
