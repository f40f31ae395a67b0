/*
 * Keeps the experiments registered at runtime in memory and answers each one's value from the
 * remote settings held by the cache service, falling back to the registered local value. Every
 * public call first reports itself to the API monitor. Both registerExperiment overloads share
 * register, which stores a {version, key, value} triple. The first time an experiment key is seen,
 * register hooks a remote-update listener on the cache that notifies every
 * ABSettingUpdateListener. The map and the listener list are concurrent collections, so calls may
 * come from any thread.
 */
package com.bytedance.ttgame.module.abtest.impl;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.abtest.api.ABSettingUpdateListener;
import com.bytedance.ttgame.module.abtest.api.IABTestService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Experiments live in the remote settings under their experiment key. A registered experiment
 * answers its local value until the settings hold one; with a non-empty key the value is that
 * field of the settings object. Every listener is told when the settings update an experiment.
 */
public class ABTestService implements IABTestService {

    /**
     * These three strings identify this service in every onApiEnter call.
     */
    private static final String MODULE = "main:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.module.abtest.api.IABTestService";
    private static final String IMPL = "com.bytedance.ttgame.module.abtest.impl.ABTestService";

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /** experiment key -> {version, key, value}. */
    private final Map<String, String[]> experiments = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lets a settings update walk the listeners while another thread registers one.
     */
    private final List<ABSettingUpdateListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public String getExperimentValue(String experimentKey) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getExperimentValue", new String[]{"java.lang.String"}, "java.lang.String");
        String[] experiment = experiments.get(experimentKey);
        ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
        if (cache != null) {
            JSONObject remote = cache.optJsonObject(experimentKey);
            // An unregistered experiment gets an empty key, so its remote value is answered whole.
            String key = experiment == null ? "" : experiment[1];
            if (remote != null) {
                if (key.isEmpty()) {
                    // With no key, the whole settings object comes back as JSON text.
                    return remote.toString();
                }
                // If the object lacks the key, the method falls through to the local value.
                if (remote.has(key)) {
                    return remote.optString(key);
                }
            } else if (key.isEmpty()) {
                // With no settings object, the experiment may be a plain string. An empty string
                // means unset and falls through to the local value.
                String value = cache.optString(experimentKey, "");
                if (!value.isEmpty()) {
                    return value;
                }
            }
        }
        // An experiment that is neither registered nor present remotely answers null.
        return experiment == null ? null : experiment[2];
    }

    @Override
    public void registerExperiment(String experimentKey, String version, String key, String value) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "registerExperiment", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        register(experimentKey, version, key, value, false);
    }

    /** group: the local value. Without forceReplace an experiment registered at the same version is kept. */
    @Override
    public void registerExperiment(String experimentKey, String version, String key, String group, boolean forceReplace) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "registerExperiment", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "boolean"}, "void");
        register(experimentKey, version, key, group, forceReplace);
    }

    @Override
    public void registerListener(ABSettingUpdateListener listener) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "registerListener", new String[]{"com.bytedance.ttgame.module.abtest.api.ABSettingUpdateListener"}, "void");
        listeners.add(listener);
    }

    private void register(String experimentKey, String version, String key, String value, boolean forceReplace) {
        // A null version or key becomes "", so the equals and isEmpty checks need no null tests.
        String[] experiment = {version == null ? "" : version, key == null ? "" : key, value};
        String[] old = experiments.get(experimentKey);
        // At the same version without forceReplace, the first registration wins: registering "v1"
        // twice keeps the first value, while "v2" replaces it.
        if (old != null && !forceReplace && old[0].equals(experiment[0])) {
            return;
        }
        experiments.put(experimentKey, experiment);
        ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
        // The cache listener is attached only on the first registration of a key, so replacing an
        // experiment adds no second one. If the cache service is missing at that moment, none is
        // ever attached for that key.
        if (old == null && cache != null) {
            // An update of any registered key notifies every listener, not only listeners tied to
            // that key.
            cache.addRemoteUpdateListener(experimentKey, () -> {
                for (ABSettingUpdateListener listener : listeners) {
                    listener.onUpdate();
                }
            }, false);
        }
    }
}
