/*
 * Module service contract for a key-value cache split by module name: typed get and put pairs,
 * remove, clear, getAll and contains within a module, plus opt reads and a contains keyed without
 * a module. update and addRemoteUpdateListener cover the remote settings, with
 * IRemoteConfigListener as the listener type.
 */
package com.bytedance.ttgame.main.internal.cache;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface ICacheService extends IModuleApi {

    void addRemoteUpdateListener(java.lang.String module, com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener listener, boolean force);

    void clear(java.lang.String module);

    /**
     * contains(key) takes no module, matching the opt reads rather than the module-scoped getters.
     */
    boolean contains(java.lang.String key);

    boolean contains(java.lang.String module, java.lang.String key);

    java.util.Map<java.lang.String, java.lang.Object> getAll(java.lang.String module);

    /**
     * The typed getters return boxed values though the default is primitive, so a caller that
     * unboxes must allow for null.
     */
    java.lang.Boolean getBoolean(java.lang.String module, java.lang.String key, boolean defaultValue);

    byte[] getBytes(java.lang.String module, java.lang.String key, byte[] defaultValue);

    java.lang.Float getFloat(java.lang.String module, java.lang.String key, float defaultValue);

    java.lang.Integer getInt(java.lang.String module, java.lang.String key, int defaultValue);

    java.lang.Long getLong(java.lang.String module, java.lang.String key, long defaultValue);

    java.lang.String getString(java.lang.String module, java.lang.String key, java.lang.String defaultValue);

    java.util.Set<java.lang.String> getStringSet(java.lang.String module, java.lang.String key, java.util.Set<java.lang.String> defaultValue);

    void init(android.content.Context context);

    /**
     * The opt reads take no module and return primitives, except optString with its default and
     * the two JSON reads, which take no default.
     */
    boolean optBoolean(java.lang.String key, boolean defaultValue);

    double optDouble(java.lang.String key, double defaultValue);

    int optInt(java.lang.String key, int defaultValue);

    org.json.JSONArray optJsonArray(java.lang.String key);

    org.json.JSONObject optJsonObject(java.lang.String key);

    long optLong(java.lang.String key, long defaultValue);

    java.lang.String optString(java.lang.String key, java.lang.String defaultValue);

    void putBoolean(java.lang.String module, java.lang.String key, boolean value);

    void putBytes(java.lang.String module, java.lang.String key, byte[] value);

    void putFloat(java.lang.String module, java.lang.String key, float value);

    void putInt(java.lang.String module, java.lang.String key, int value);

    void putLong(java.lang.String module, java.lang.String key, long value);

    void putString(java.lang.String module, java.lang.String key, java.lang.String value);

    void putStringSet(java.lang.String module, java.lang.String key, java.util.Set<java.lang.String> values);

    void remove(java.lang.String module, java.lang.String key);

    void update();
}
