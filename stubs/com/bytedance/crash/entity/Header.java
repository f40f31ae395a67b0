// Replacement for the vendor's crash SDK (Npth, not served): a report's header: the app's common
// params, device id, crash kind and time, process id, tags and registered SDKs.
package com.bytedance.crash.entity;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.Global;
import com.bytedance.crash.monitor.f;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class Header {
    private final JSONObject json;

    private Header(JSONObject json) {
        this.json = json;
    }

    public static Header a(f monitor, long time, CrashType type, int pid) {
        try {
            Map<String, Object> common = monitor.getParams() == null ? null : monitor.getParams().getCommonParams();
            JSONObject json = common == null ? new JSONObject() : new JSONObject(common);
            json.put("device_id", monitor.getParams() == null ? null : monitor.getParams().getDeviceId());
            json.put("crash_type", type.getName());
            json.put("crash_time", time);
            json.put("pid", pid);
            json.put("main_process", !Global.b());
            json.put("tags", new JSONObject(f.TAGS));
            json.put("sdk_info", new JSONObject(f.SDKS));
            return new Header(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONObject b() {
        return json;
    }
}
