// Stand-in for the vendor RN framework's bundle client (Gecko), whose CDN can't be reached here: it keeps
// the packages it was asked to fetch, each at the one build the stand-in CDN has (version 1). New-version
// bundles come by group: the host (BRNManager's active manager) names the group's bundles, which are then
// fetched; an old-version name is a bundle itself.
package com.bytedance.react.framework.web;

import com.bytedance.react.framework.acitive.BRNActiveManager;
import com.bytedance.react.framework.acitive.ResultCallback;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.VersionCheckCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeckoClientManager {

    private static final GeckoClientManager INSTANCE = new GeckoClientManager();

    private final Map<String, Integer> versions = new LinkedHashMap<>();
    private volatile String commonPackage;
    private volatile List<String> preloadPackages = Collections.emptyList();

    /** Sets the client up before the device id is known; the stand-in needs nothing of it. */
    public static void initBeforeDid() {
    }

    public static GeckoClientManager getInstance() {
        return INSTANCE;
    }

    public void addPackagesAndUpdate(List<String> packages) {
        if (packages == null) return;
        synchronized (versions) {
            for (String name : packages) {
                if (name != null && !name.isEmpty()) versions.putIfAbsent(name, 1);
            }
        }
    }

    /** Package name -> version of the packages fetched. */
    public Map<String, Integer> versions() {
        synchronized (versions) {
            return new LinkedHashMap<>(versions);
        }
    }

    public void checkUpdate(String name, boolean newVersion) {
        if (newVersion) fetchGroup(name, false);
        else addPackagesAndUpdate(Collections.singletonList(name));
    }

    /** Fetches the bundles the host names for group ("" for every group); common: its common bundles. */
    public void fetchGroup(String group, boolean common) {
        BRNActiveManager host = BRNManager.newInstance().getActiveManager();
        if (host == null) return;
        ResultCallback answer = new ResultCallback() {
            @Override
            public void onsucess(List<String> bundles) {
                addPackagesAndUpdate(bundles);
            }

            @Override
            public void onfail(String message) {
                BRNManager.newInstance().log("Gecko", "bundles of " + group + ": " + message);
            }
        };
        if (common) host.getCommonBundle(group, answer);
        else host.getActivityBundleV2(group, answer);
    }

    public void copyCommonBundle() {
        if (commonPackage != null) addPackagesAndUpdate(Collections.singletonList(commonPackage));
        fetchGroup("", true);
    }

    public void setCommonPackage(String name) {
        commonPackage = name;
    }

    public void setPreloadPackages(List<String> packages) {
        preloadPackages = packages == null ? Collections.emptyList() : new ArrayList<>(packages);
    }

    /** Fetches the preload packages. */
    public void startByteSync() {
        addPackagesAndUpdate(preloadPackages);
    }

    public void updateLocalBundleVersion(VersionCheckCallBack callback) {
        List<HashMap<String, String>> result = new ArrayList<>();
        for (Map.Entry<String, Integer> e : versions().entrySet()) {
            HashMap<String, String> version = new HashMap<>();
            version.put("name", e.getKey());
            version.put("version", String.valueOf(e.getValue()));
            result.add(version);
        }
        callback.onResult(result);
    }
}
