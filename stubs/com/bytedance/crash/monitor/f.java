// Replacement for the vendor's crash SDK (Npth, not served): the app's monitor (its common params)
// with what is attached to reports: user data sources by crash kind, tags and the
// SDKs registered.
package com.bytedance.crash.monitor;

import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.ICommonParams;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f {
    public static final Map<String, String> TAGS = new ConcurrentHashMap<>();
    public static final Map<String, String> SDKS = new ConcurrentHashMap<>();
    private static final List<Map.Entry<AttachUserData, CrashType>> USER_DATA = new CopyOnWriteArrayList<>();

    private final ICommonParams params;

    public f(ICommonParams params) {
        this.params = params;
    }

    /** A source is kept once per crash kind. */
    public static synchronized void addUserData(AttachUserData data, CrashType type) {
        Map.Entry<AttachUserData, CrashType> entry = new AbstractMap.SimpleImmutableEntry<>(data, type);
        if (!USER_DATA.contains(entry)) USER_DATA.add(entry);
    }

    public ICommonParams getParams() {
        return params;
    }

    /** Where the user data comes from (this monitor). */
    public f o() {
        return this;
    }

    /** The user data for a kind of crash: of its sources and those for all kinds, later ones winning. */
    public Map<String, String> b(CrashType type) {
        Map<String, String> data = new HashMap<>();
        for (Map.Entry<AttachUserData, CrashType> entry : USER_DATA) {
            if (entry.getValue() == type || entry.getValue() == CrashType.ALL) {
                Map<String, String> part = entry.getKey().getUserData(type);
                if (part != null) data.putAll(part);
            }
        }
        return data;
    }
}
