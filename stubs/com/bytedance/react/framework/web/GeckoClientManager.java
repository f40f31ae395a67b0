// Stand-in for the vendor RN framework's bundle client (Gecko), whose CDN can't be reached here: it keeps
// the packages it was asked to fetch, each at the one build the stand-in CDN has (version 1).
package com.bytedance.react.framework.web;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeckoClientManager {

    private static final GeckoClientManager INSTANCE = new GeckoClientManager();

    private final Map<String, Integer> versions = new LinkedHashMap<>();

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
}
