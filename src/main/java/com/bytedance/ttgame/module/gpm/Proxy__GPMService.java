/*
 * Wraps one GPMService, created along with the wrapper, behind the IGPMService interface. Each
 * interface method first reports itself to that service's moduleApiMonitor and then forwards the
 * same arguments to it. The report is made only of fixed strings: the module tag
 * "gpm:impl:DEFAULT", the interface and implementation class names, the method name, the fully
 * qualified parameter type names and the return type name. Argument values never go to the
 * monitor, and results from the wrapped service come back unchanged. Callers that take the
 * instance from getProxy talk to GPMService directly and so skip the report made here.
 */
package com.bytedance.ttgame.module.gpm;

import com.bytedance.ttgame.module.gpm.api.IGPMService;

public class Proxy__GPMService implements IGPMService {
    /**
     * Created once per wrapper at field initialization and never reassigned, so every forwarded
     * call and every report goes through the same GPMService and its monitor; any state that
     * service keeps is shared by all calls through this wrapper.
     */
    private GPMService proxy = new GPMService();

    /**
     * Returns the inner GPMService itself, typed as IGPMService, not this wrapper; calls made on
     * the returned object reach the service without the onProxyApiEnter step that each method here
     * performs first.
     */
    public IGPMService getProxy() {
        return proxy;
    }

    @Override
    public java.lang.String getCPUModel() {
        // The monitor is called before the delegate, so an entry is reported even when getCPUModel
        // then throws; if the monitor throws, the delegate is never reached. Methods without
        // parameters pass an empty type array.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getCPUModel", new java.lang.String[]{}, "java.lang.String");
        return proxy.getCPUModel();
    }

    @Override
    public java.lang.String getGLExtensions() {
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getGLExtensions", new java.lang.String[]{}, "java.lang.String");
        return proxy.getGLExtensions();
    }

    @Override
    public java.lang.String getGPUModel() {
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getGPUModel", new java.lang.String[]{}, "java.lang.String");
        return proxy.getGPUModel();
    }

    @Override
    public int getRAMSize() {
        // The return type string is the primitive name "int", matching the declared return, just
        // as the void methods pass "void".
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getRAMSize", new java.lang.String[]{}, "int");
        return proxy.getRAMSize();
    }

    @Override
    public void logMemoryUsage() {
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logMemoryUsage", new java.lang.String[]{}, "void");
        proxy.logMemoryUsage();
    }

    @Override
    public void logSceneEnd(java.lang.String scene, java.lang.String type) {
        // Both logSceneEnd overloads report the same method name and differ only in this array:
        // two entries here, and three ending in "boolean" in the overload below, so the array is
        // the only part of the report that tells them apart.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneEnd", new java.lang.String[]{"java.lang.String", "java.lang.String"}, "void");
        proxy.logSceneEnd(scene, type);
    }

    @Override
    public void logSceneEnd(java.lang.String scene, java.lang.String type, boolean flag) {
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneEnd", new java.lang.String[]{"java.lang.String", "java.lang.String", "boolean"}, "void");
        proxy.logSceneEnd(scene, type, flag);
    }

    @Override
    public void logSceneInfo(java.lang.String scene, java.lang.String type, java.lang.String key, int value) {
        // The int and String overloads of logSceneInfo differ in the report only by the last type
        // name, "int" versus "java.lang.String"; the key and value themselves go only to the
        // delegate.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneInfo", new java.lang.String[]{"java.lang.String", "java.lang.String", "java.lang.String", "int"}, "void");
        proxy.logSceneInfo(scene, type, key, value);
    }

    @Override
    public void logSceneInfo(java.lang.String scene, java.lang.String type, java.lang.String key, java.lang.String value) {
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneInfo", new java.lang.String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        proxy.logSceneInfo(scene, type, key, value);
    }

    @Override
    public void logSceneStart(java.lang.String scene, java.lang.String type, java.util.Map extra) {
        // The raw Map parameter is reported as "java.util.Map" with no generic arguments, and the
        // map object is handed to the delegate as received, with no copy made here.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneStart", new java.lang.String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.logSceneStart(scene, type, extra);
    }

    @Override
    public void monitorCost(java.lang.String module, java.lang.String event, long cost, java.util.Map extra) {
        // cost is a primitive long and appears as "long" in the type list; its value is forwarded
        // unchanged.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCost", new java.lang.String[]{"java.lang.String", "java.lang.String", "long", "java.util.Map"}, "void");
        proxy.monitorCost(module, event, cost, extra);
    }

    @Override
    public void monitorCostEnd(java.lang.String module, java.lang.String event, java.lang.String stage, java.util.Map extra) {
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostEnd", new java.lang.String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.monitorCostEnd(module, event, stage, extra);
    }

    @Override
    public void monitorCostStage(java.lang.String module, java.lang.String event, java.lang.String stage) {
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostStage", new java.lang.String[]{"java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        proxy.monitorCostStage(module, event, stage);
    }

    @Override
    public void monitorCostStart(java.lang.String module, java.lang.String event, java.lang.String stage, java.util.Map extra) {
        // monitorCostStart, monitorCostStage and monitorCostEnd each forward on their own; this
        // wrapper keeps no record of started stages and imposes no call order among them.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostStart", new java.lang.String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.monitorCostStart(module, event, stage, extra);
    }

    @Override
    public void monitorRateFailed(java.lang.String module, java.lang.String event, java.util.Map extra) {
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorRateFailed", new java.lang.String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.monitorRateFailed(module, event, extra);
    }

    @Override
    public void monitorRateSuccess(java.lang.String module, java.lang.String event, java.util.Map extra) {
        // The success and failure rate methods pass identical type arrays, so they differ in the
        // report only by method name.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorRateSuccess", new java.lang.String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.monitorRateSuccess(module, event, extra);
    }

    @Override
    public void monitorReport(java.lang.String module, java.lang.String event, java.util.Map extra) {
        // monitorReport passes module, event and extra to the delegate in the same order it
        // receives them.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorReport", new java.lang.String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.monitorReport(module, event, extra);
    }
}
