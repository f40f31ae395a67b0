// Stand-in for the vendor monitor SDK's settings: the header fields every monitor log carries and
// the host they go to.
package com.bytedance.framwork.core.monitor;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {

    private static final b INSTANCE = new b();
    private final JSONObject header = new JSONObject();
    volatile String host;

    public static b getInstance() {
        return INSTANCE;
    }

    /** The base URL monitor logs are posted to. */
    public void setHost(String host) {
        this.host = host;
    }

    public synchronized void addHeaderInfo(String key, String value) {
        try {
            header.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    synchronized JSONObject header() {
        try {
            return new JSONObject(header.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
