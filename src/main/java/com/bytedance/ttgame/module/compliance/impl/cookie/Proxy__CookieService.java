/*
 * Wraps a CookieService created in the constructor and implements ICookieService by handing each
 * call to it. Before each call it passes the wrapped instance's moduleApiMonitor.onProxyApiEnter
 * the module key, interface and implementation names, method name, parameter type names and return
 * type name.
 */
package com.bytedance.ttgame.module.compliance.impl.cookie;

public class Proxy__CookieService implements com.bytedance.ttgame.module.compliance.api.cookie.ICookieService {
    private com.bytedance.ttgame.module.compliance.impl.cookie.CookieService proxy;

    public Proxy__CookieService() {
        proxy = new com.bytedance.ttgame.module.compliance.impl.cookie.CookieService();
    }

    /**
     * Returns the wrapped instance itself, so calls made through it skip the onProxyApiEnter step.
     */
    public com.bytedance.ttgame.module.compliance.api.cookie.ICookieService getProxy() {
        return proxy;
    }

    @Override
    public void modifyCookieSwitchStatus(boolean open, com.bytedance.ttgame.framework.module.callback.ICallback callback) {
        // The monitor call comes before delegation, so it runs even if the delegated call throws.
        this.proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:cookie", "com.bytedance.ttgame.module.compliance.api.cookie.ICookieService", "com.bytedance.ttgame.module.compliance.impl.cookie.CookieService", "modifyCookieSwitchStatus", new String[]{"boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.modifyCookieSwitchStatus(open, callback);
    }

    @Override
    public void queryCookieSwitchStatus(com.bytedance.ttgame.framework.module.callback.ICallback callback) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:cookie", "com.bytedance.ttgame.module.compliance.api.cookie.ICookieService", "com.bytedance.ttgame.module.compliance.impl.cookie.CookieService", "queryCookieSwitchStatus", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.queryCookieSwitchStatus(callback);
    }

}
