// Replacement for the vendor's crash SDK (Npth, not served): a crash report: its fields, header,
// filters and custom data, as the JSON that is uploaded.
package com.bytedance.crash.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private final JSONObject json = new JSONObject();
    private Header header;

    /** A null value leaves the field out. */
    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject getJson() {
        return json;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
        put("header", header.b());
    }

    public void addFilter(String key, String value) {
        add("filters", key, value);
    }

    public void addCustom(String key, String value) {
        add("custom", key, value);
    }

    private void add(String section, String key, String value) {
        JSONObject part = json.optJSONObject(section);
        if (part == null) put(section, part = new JSONObject());
        try {
            part.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
