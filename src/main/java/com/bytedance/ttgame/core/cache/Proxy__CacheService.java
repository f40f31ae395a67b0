/*
 * Wraps one CacheService behind the ICacheService interface. Every interface method first reports
 * the call to the wrapped instance's moduleApiMonitor and then forwards the same arguments to the
 * method of the same name on that instance, returning whatever it returns. Each report carries a
 * fixed module tag, the interface name, the implementing class name, the method name, the
 * parameter type names and the return type name, so the monitor can tell overloads apart. The
 * report always comes before the forwarded call, so if onProxyApiEnter throws, the cache operation
 * does not run. The only state is the single wrapped instance, which the constructor creates.
 */
package com.bytedance.ttgame.core.cache;

import com.bytedance.ttgame.main.internal.cache.ICacheService;

public class Proxy__CacheService implements ICacheService {


    /**
     * Only the constructor assigns this field, so the null initializer is replaced before any
     * method can run, and each proxy keeps one CacheService for its whole lifetime. Every method
     * reads moduleApiMonitor directly from this instance.
     */
    private CacheService proxy = null;

    /**
     * Each proxy builds its own CacheService rather than receiving one, so two proxies wrap two
     * separate instances. Whether they share cached data depends on CacheService itself.
     */
    public Proxy__CacheService() {
        proxy = new CacheService();
    }

    /**
     * Returns the wrapped CacheService typed as the interface. Calls made on the returned object
     * go straight to CacheService and send no monitor report.
     */
    public ICacheService getProxy() {
        return proxy;
    }

    @Override
    public void addRemoteUpdateListener(java.lang.String module, com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener listener, boolean force) {
        // The type-name array must match this method's parameter list in order: String,
        // IRemoteConfigListener, boolean, with return "void". If a signature changes, these
        // strings need the same change or the monitor will record a method that does not exist.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "addRemoteUpdateListener", new String[]{"java.lang.String","com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener","boolean"},"void");
        proxy.addRemoteUpdateListener(module, listener, force);
    }

    @Override
    public void clear(java.lang.String module) {
        // Clears by module only, so the report lists a single String parameter.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "clear", new String[]{"java.lang.String"},"void");
        proxy.clear(module);
    }

    @Override
    public boolean contains(java.lang.String key) {
        // Single-key overload of contains. Its report differs from the two-argument overload below
        // only by the length of the type array, one entry here against two there, because the
        // method name is the same.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "contains", new String[]{"java.lang.String"},"boolean");
        return proxy.contains(key);
    }

    @Override
    public boolean contains(java.lang.String module, java.lang.String key) {
        // Two-String overload. It is told apart from the one-argument contains only by its
        // two-entry parameter array.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "contains", new String[]{"java.lang.String","java.lang.String"},"boolean");
        return proxy.contains(module, key);
    }

    @Override
    public java.util.Map getAll(java.lang.String module) {
        // The Map is raw, so the return type is reported as "java.util.Map" with no generic
        // arguments.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getAll", new String[]{"java.lang.String"},"java.util.Map");
        return proxy.getAll(module);
    }

    @Override
    public java.lang.Boolean getBoolean(java.lang.String module, java.lang.String key, boolean defaultValue) {
        // Takes a primitive boolean default but returns a boxed Boolean. The report records the
        // declared types as written, "boolean" for the parameter and "java.lang.Boolean" for the
        // result.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getBoolean", new String[]{"java.lang.String","java.lang.String","boolean"},"java.lang.Boolean");
        return proxy.getBoolean(module, key, defaultValue);
    }

    @Override
    public byte[] getBytes(java.lang.String module, java.lang.String key, byte[] defaultValue) {
        // Array types are reported in source form, "byte[]", not as JVM descriptors. The same form
        // is used for the value parameter of putBytes.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getBytes", new String[]{"java.lang.String","java.lang.String","byte[]"},"byte[]");
        return proxy.getBytes(module, key, defaultValue);
    }

    @Override
    public java.lang.Float getFloat(java.lang.String module, java.lang.String key, float defaultValue) {
        // Same pattern as getBoolean: a primitive float default, a boxed Float result, and the
        // report keeps that distinction.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getFloat", new String[]{"java.lang.String","java.lang.String","float"},"java.lang.Float");
        return proxy.getFloat(module, key, defaultValue);
    }

    @Override
    public java.lang.Integer getInt(java.lang.String module, java.lang.String key, int defaultValue) {
        // getInt reports "int" in and "java.lang.Integer" out. This differs from optInt below,
        // which returns a primitive int.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getInt", new String[]{"java.lang.String","java.lang.String","int"},"java.lang.Integer");
        return proxy.getInt(module, key, defaultValue);
    }

    @Override
    public java.lang.Long getLong(java.lang.String module, java.lang.String key, long defaultValue) {
        // Like getInt, this reads a module-scoped value and returns it boxed.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getLong", new String[]{"java.lang.String","java.lang.String","long"},"java.lang.Long");
        return proxy.getLong(module, key, defaultValue);
    }

    @Override
    public java.lang.String getString(java.lang.String module, java.lang.String key, java.lang.String defaultValue) {
        // All three parameters are Strings, so the type array holds the same name three times.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getString", new String[]{"java.lang.String","java.lang.String","java.lang.String"},"java.lang.String");
        return proxy.getString(module, key, defaultValue);
    }

    @Override
    public java.util.Set getStringSet(java.lang.String module, java.lang.String key, java.util.Set defaultValue) {
        // The default is a raw Set and is passed through unchanged. The wrapped service decides
        // what comes back.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "getStringSet", new String[]{"java.lang.String","java.lang.String","java.util.Set"},"java.util.Set");
        return proxy.getStringSet(module, key, defaultValue);
    }

    @Override
    public void init(android.content.Context context) {
        // moduleApiMonitor is read and called before init is forwarded. It therefore has to be
        // usable on a freshly constructed CacheService that has not yet been initialized.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "init", new String[]{"android.content.Context"},"void");
        proxy.init(context);
    }

    @Override
    public boolean optBoolean(java.lang.String key, boolean defaultValue) {
        // The opt* methods take a key but no module. They return primitives, so their reported
        // return types are "boolean", "double", "int" and "long", not the boxed names the get*
        // methods use.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optBoolean", new String[]{"java.lang.String","boolean"},"boolean");
        return proxy.optBoolean(key, defaultValue);
    }

    @Override
    public double optDouble(java.lang.String key, double defaultValue) {
        // Only the opt family offers a double reader. There is no matching get or put method in
        // this interface.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optDouble", new String[]{"java.lang.String","double"},"double");
        return proxy.optDouble(key, defaultValue);
    }

    @Override
    public int optInt(java.lang.String key, int defaultValue) {
        // Like optBoolean, this returns a primitive int and forwards the caller's default.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optInt", new String[]{"java.lang.String","int"},"int");
        return proxy.optInt(key, defaultValue);
    }

    @Override
    public org.json.JSONArray optJsonArray(java.lang.String key) {
        // No default parameter, so the type array has one entry. Whatever the wrapped optJsonArray
        // returns for a missing key is passed back as is.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optJsonArray", new String[]{"java.lang.String"},"org.json.JSONArray");
        return proxy.optJsonArray(key);
    }

    @Override
    public org.json.JSONObject optJsonObject(java.lang.String key) {
        // Same shape as optJsonArray, with the return type reported as "org.json.JSONObject".
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optJsonObject", new String[]{"java.lang.String"},"org.json.JSONObject");
        return proxy.optJsonObject(key);
    }

    @Override
    public long optLong(java.lang.String key, long defaultValue) {
        // Like optInt, but the parameter and return are reported as "long".
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optLong", new String[]{"java.lang.String","long"},"long");
        return proxy.optLong(key, defaultValue);
    }

    @Override
    public java.lang.String optString(java.lang.String key, java.lang.String defaultValue) {
        // Key and default are both Strings, so the parameter array has two identical names.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "optString", new String[]{"java.lang.String","java.lang.String"},"java.lang.String");
        return proxy.optString(key, defaultValue);
    }

    @Override
    public void putBoolean(java.lang.String module, java.lang.String key, boolean value) {
        // The put methods return nothing, so each reports "void" and forwards module, key and
        // value in that order.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putBoolean", new String[]{"java.lang.String","java.lang.String","boolean"},"void");
        proxy.putBoolean(module, key, value);
    }

    @Override
    public void putBytes(java.lang.String module, java.lang.String key, byte[] value) {
        // The array reference is handed on directly. The proxy makes no copy before calling
        // putBytes.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putBytes", new String[]{"java.lang.String","java.lang.String","byte[]"},"void");
        proxy.putBytes(module, key, value);
    }

    @Override
    public void putFloat(java.lang.String module, java.lang.String key, float value) {
        // Reports "float" and forwards the value. Any boxing or conversion happens inside
        // CacheService.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putFloat", new String[]{"java.lang.String","java.lang.String","float"},"void");
        proxy.putFloat(module, key, value);
    }

    @Override
    public void putInt(java.lang.String module, java.lang.String key, int value) {
        // Writes an int under module and key through the wrapped instance.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putInt", new String[]{"java.lang.String","java.lang.String","int"},"void");
        proxy.putInt(module, key, value);
    }

    @Override
    public void putLong(java.lang.String module, java.lang.String key, long value) {
        // Mirrors putInt, with "long" as the reported value type.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putLong", new String[]{"java.lang.String","java.lang.String","long"},"void");
        proxy.putLong(module, key, value);
    }

    @Override
    public void putString(java.lang.String module, java.lang.String key, java.lang.String value) {
        // The value is forwarded exactly as given, including a null reference.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putString", new String[]{"java.lang.String","java.lang.String","java.lang.String"},"void");
        proxy.putString(module, key, value);
    }

    @Override
    public void putStringSet(java.lang.String module, java.lang.String key, java.util.Set values) {
        // The parameter here is named values rather than value, and its raw Set type is reported
        // as "java.util.Set".
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "putStringSet", new String[]{"java.lang.String","java.lang.String","java.util.Set"},"void");
        proxy.putStringSet(module, key, values);
    }

    @Override
    public void remove(java.lang.String module, java.lang.String key) {
        // Removes a single key within a module. clear, above, drops a whole module.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "remove", new String[]{"java.lang.String","java.lang.String"},"void");
        proxy.remove(module, key);
    }

    @Override
    public void update() {
        // update has no parameters, so it reports an empty String array rather than null, and the
        // monitor always receives an array.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService", "update", new String[]{},"void");
        proxy.update();
    }

}
