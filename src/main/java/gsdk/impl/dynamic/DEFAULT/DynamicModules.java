package gsdk.impl.dynamic.DEFAULT;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.dynamic.api.IDynamicData;
import com.bytedance.ttgame.module.dynamic.api.ModulesCallBack;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.model.GeckoPackageResult;
import com.bytedance.ttgame.module.rn.utils.RNHttpRequestUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The dynamic modules of this app as the SDK server lists them (GET dynamic/modules on its host, with
 * the SDK version), each {module_id, module_name, url, bundle, downgrade, downgrade_type, downgrade_url}.
 * The last list is kept (across starts too) and answers; a lookup of a module not in it (or with none
 * kept) takes the latest list. A module is downgraded (to be opened by its downgrade_url) when the
 * server says so, or when the RN engine can't run it (downgrade_type 2). Answers come on the main thread.
 */
public class DynamicModules {

    public static final int ENGINE_DOWNGRADE = 2;
    private static final String KEPT = "dynamic_modules";
    private static final DynamicModules INSTANCE = new DynamicModules();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile JSONArray modules;

    public static DynamicModules getInstance() {
        return INSTANCE;
    }

    /** Takes up the list kept from the last start. */
    public void restoreKept() {
        String kept = prefs().getString(KEPT, null);
        if (kept == null || modules != null) return;
        try {
            modules = new JSONArray(kept);
        } catch (JSONException ignored) {
        }
    }

    /** Fetches the list from the server. */
    public void fetch(ModulesCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", SdkVersion.get());
        RNHttpRequestUtil.sendRequest(DynamicPageOpener.APP_ID, "dynamic/modules", null, params, "GET", 10_000, new RNHttpRequestUtil.HttpRequestListener() {
            @Override
            public void onSuccess(Object body) {
                try {
                    JSONObject json = new JSONObject((String) body);
                    if (json.optInt("code", -1) != 0) {
                        onFail(json.optString("message"));
                        return;
                    }
                    JSONArray list = json.getJSONObject("data").getJSONArray("modules");
                    modules = list;
                    prefs().edit().putString(KEPT, list.toString()).apply();
                    List<HashMap<String, Object>> result = list(list);
                    MAIN.post(() -> callback.onSuccess(result));
                } catch (JSONException | ClassCastException e) {
                    onFail(String.valueOf(e));
                }
            }

            @Override
            public void onFail(String message) {
                MAIN.post(() -> callback.onfailed(message));
            }

            @Override
            public void onError(Exception e) {
                onFail(String.valueOf(e));
            }
        });
    }

    /** latest: from the server, else the list kept (fetched when there is none). */
    public void getModules(ModulesCallBack callback, boolean latest) {
        if (latest) fetch(callback);
        else withList(callback::onSuccess, callback::onfailed);
    }

    /** The modules' bundles, for the RN engine to fetch. */
    public void getBundles(GeckoPackageResult result) {
        withList(list -> {
            List<String> bundles = new ArrayList<>();
            for (HashMap<String, Object> module : list) {
                if (!"".equals(module.get("bundle"))) bundles.add((String) module.get("bundle"));
            }
            result.onsucess(bundles);
        }, result::onfail);
    }

    public void findById(String id, IDynamicData callback) {
        find("module_id", id, callback, false);
    }

    public void findByName(String name, IDynamicData callback) {
        find("module_name", name, callback, false);
    }

    /** unlisted: a module not in the list answers an empty map rather than a failure. */
    public void findByName(String name, IDynamicData callback, boolean unlisted) {
        find("module_name", name, callback, unlisted);
    }

    /** A module not in the list kept is looked up in the latest list. */
    private void find(String key, String value, IDynamicData callback, boolean unlisted) {
        JSONArray kept = modules;
        HashMap<String, Object> found = kept == null ? null : find(list(kept), key, value);
        if (found != null) {
            MAIN.post(() -> callback.onSuccess(found));
            return;
        }
        fetch(new ModulesCallBack() {
            @Override
            public void onSuccess(List<HashMap<String, Object>> list) {
                HashMap<String, Object> module = find(list, key, value);
                if (module != null) callback.onSuccess(module);
                else if (unlisted) callback.onSuccess(new HashMap<>());
                else callback.onFailed("no module " + value);
            }

            @Override
            public void onfailed(String message) {
                callback.onFailed(message);
            }
        });
    }

    private static HashMap<String, Object> find(List<HashMap<String, Object>> list, String key, String value) {
        for (HashMap<String, Object> module : list) {
            if (module.get(key).equals(value)) return module;
        }
        return null;
    }

    private void withList(Consumer<List<HashMap<String, Object>>> use, Consumer<String> fail) {
        JSONArray kept = modules;
        if (kept != null) {
            List<HashMap<String, Object>> list = list(kept);
            MAIN.post(() -> use.accept(list));
            return;
        }
        fetch(new ModulesCallBack() {
            @Override
            public void onSuccess(List<HashMap<String, Object>> list) {
                use.accept(list);
            }

            @Override
            public void onfailed(String message) {
                fail.accept(message);
            }
        });
    }

    private static List<HashMap<String, Object>> list(JSONArray array) {
        IRNEngineService rn = ModuleManager.INSTANCE.getService(IRNEngineService.class);
        boolean engine = rn != null && rn.isRNSupported();
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject module = array.optJSONObject(i);
            if (module == null) continue;
            HashMap<String, Object> entry = new HashMap<>();
            for (String key : new String[]{"module_id", "module_name", "url", "bundle", "downgrade_url"}) {
                entry.put(key, module.optString(key));
            }
            boolean downgrade = module.optBoolean("downgrade");
            entry.put("downgrade", downgrade || !engine);
            entry.put("downgrade_type", downgrade ? module.optInt("downgrade_type") : engine ? 0 : ENGINE_DOWNGRADE);
            list.add(entry);
        }
        return list;
    }

    private static SharedPreferences prefs() {
        return ModuleManager.INSTANCE.getAppContext().getSharedPreferences("ReactDynamicConfig", Context.MODE_PRIVATE);
    }
}
