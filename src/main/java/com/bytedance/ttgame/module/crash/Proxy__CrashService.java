/*
 * Forwards every crash-reporting call to one CrashService built in the constructor. Before each
 * call it reports the call's signature to that instance's moduleApiMonitor under the module tag
 * "crash:impl:DEFAULT". Parameters pass through untouched and nothing is checked for null here, so
 * the wrapped service decides what empty maps or null strings mean. The wrapper keeps no state
 * beyond the single delegate reference.
 */
package com.bytedance.ttgame.module.crash;

import com.bytedance.ttgame.module.crash.api.ICrashService;

import java.util.Map;

public class Proxy__CrashService implements ICrashService
{
    /**
     * Set only in the constructor, so each wrapper has one delegate for its lifetime. getProxy
     * exposes it typed as the interface, and calls through that reference skip the monitor.
     */
    private CrashService proxy;
    public ICrashService getProxy() {
        return proxy;
    }
    public Proxy__CrashService() {
        proxy = new CrashService();
    }

    @Override
    public void addCustomParams(Map params) {
        proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addCustomParams", new String[]{"java.util.Map"}, "void");
        proxy.addCustomParams(params);
    }

    @Override
    public void addSceneTag(String tag) {
        proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addSceneTag", new String[]{"java.lang.String"}, "void");
        proxy.addSceneTag(tag);
    }

    @Override
    public void addTags(Map tags) {
        proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addTags", new String[]{"java.util.Map"}, "void");
        proxy.addTags(tags);
    }

    @Override
    public void reportCrash(String name, String reason, String stack) {
        // Both reportCrash overloads pass the same method name string. The parameter-type array,
        // with three names here and five in the next overload, is what tells them apart in the
        // monitor report.
        proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash", new String[]{"java.lang.String","java.lang.String","java.lang.String"}, "void");
        proxy.reportCrash(name, reason, stack);
    }

    @Override
    public void reportCrash(String name, String reason, String stack, Map filters, Map customParams) {
        proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash", new String[]{"java.lang.String","java.lang.String","java.lang.String","java.util.Map","java.util.Map"}, "void");
        // filters and customParams are both raw Map, so swapping their order here would still
        // compile but would hand each map to the service under the other's role.
        proxy.reportCrash(name, reason, stack, filters, customParams);
    }

    @Override
    public void setCrashUploadCallback(ICrashService.ICrashUploadCallback callback) {
        // Nested interface types are named in binary form with '$', as in
        // ICrashService$ICrashUploadCallback, matching Class.getName rather than the source
        // spelling.
        proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "setCrashUploadCallback", new String[]{"com.bytedance.ttgame.module.crash.api.ICrashService$ICrashUploadCallback"}, "void");
        proxy.setCrashUploadCallback(callback);
    }

    @Override
    public void setScriptStackCallback(ICrashService.IScriptCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "setScriptStackCallback", new String[]{"com.bytedance.ttgame.module.crash.api.ICrashService$IScriptCallback"}, "void");
        proxy.setScriptStackCallback(callback);
    }
}
