// Replacement for the vendor's crash SDK (Npth, not served): the Java heap at the time of a report.
package com.bytedance.crash.dumper;

import org.json.JSONException;
import org.json.JSONObject;

public final class MemoryInfo {
    private MemoryInfo() {
    }

    public static void a(JSONObject report) {
        Runtime runtime = Runtime.getRuntime();
        try {
            report.put("memory_info", new JSONObject().put("java_max", runtime.maxMemory())
                    .put("java_total", runtime.totalMemory()).put("java_free", runtime.freeMemory()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
