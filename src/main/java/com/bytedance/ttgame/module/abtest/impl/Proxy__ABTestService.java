/*
 * Wraps an ABTestService that it builds in its constructor. Each of the four interface methods
 * first reports entry through the inner service's moduleApiMonitor.onProxyApiEnter, passing module
 * tag "main:impl:DEFAULT", interface and implementation names, method name, parameter type names
 * and return type. It then forwards the arguments unchanged and returns the inner result. Callers
 * that use getProxy talk to the service directly and produce no proxy-level report.
 */
package com.bytedance.ttgame.module.abtest.impl;

import com.bytedance.ttgame.module.abtest.api.ABSettingUpdateListener;
import com.bytedance.ttgame.module.abtest.api.IABTestService;

public class Proxy__ABTestService implements IABTestService{
    /**
     * Set once in the constructor and never replaced, so every call shares one ABTestService and
     * its monitor.
     */
    private ABTestService proxy;

    public Proxy__ABTestService(){
        proxy = new ABTestService();
    }

    public IABTestService getProxy(){
        return proxy;
    }

    @Override
    public String getExperimentValue(String key) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.abtest.api.IABTestService", "com.bytedance.ttgame.module.abtest.impl.ABTestService", "getExperimentValue", new String[]{"java.lang.String"}, "java.lang.String");
        return proxy.getExperimentValue(key);
    }

    @Override
    public void registerExperiment(String experimentKey, String version, String key, String value) {
        // The parameter type array tells this four-argument overload apart from the five-argument
        // one, since both report the same method name.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.abtest.api.IABTestService", "com.bytedance.ttgame.module.abtest.impl.ABTestService", "registerExperiment", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        proxy.registerExperiment(experimentKey, version, key, value);
    }

    @Override
    public void registerExperiment(String experimentKey, String version, String key, String group, boolean forceReplace) {
        // The extra "boolean" entry marks the overload that takes forceReplace.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.abtest.api.IABTestService", "com.bytedance.ttgame.module.abtest.impl.ABTestService", "registerExperiment", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String", "boolean"}, "void");
        proxy.registerExperiment(experimentKey, version, key, group, forceReplace);
    }

    @Override
    public void registerListener(ABSettingUpdateListener listener) {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.abtest.api.IABTestService", "com.bytedance.ttgame.module.abtest.impl.ABTestService", "registerListener", new String[]{"com.bytedance.ttgame.module.abtest.api.ABSettingUpdateListener"}, "void");
        proxy.registerListener(listener);
    }
}
