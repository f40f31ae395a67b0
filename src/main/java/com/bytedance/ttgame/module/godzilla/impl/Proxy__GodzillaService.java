/*
 * Wraps one GodzillaService so that start() is first reported to that service's module API monitor
 * under the module id "main:impl:DEFAULT" and then delegated; getProxy returns the wrapped
 * instance, whose calls skip the report.
 */
package com.bytedance.ttgame.module.godzilla.impl;

import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;

public class Proxy__GodzillaService implements IGodzillaService {
    private GodzillaService proxy;
    public Proxy__GodzillaService() {
        proxy = new com.bytedance.ttgame.module.godzilla.impl.GodzillaService();
    }
    
    public IGodzillaService getProxy() {
        return proxy;
    }
    
    public void start() {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.godzilla.api.IGodzillaService", "com.bytedance.ttgame.module.godzilla.impl.GodzillaService", "start", new String[]{}, "void");
        proxy.start();
    }
}
