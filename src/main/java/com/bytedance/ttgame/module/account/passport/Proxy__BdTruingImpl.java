/*
 * Wraps a BdTruingImpl it creates itself and forwards initDBTuring and registerDialogContext to
 * it. Each call is first reported as a proxy entry through the wrapped instance's monitor, and the
 * wrapped method then reports its own entry.
 */
package com.bytedance.ttgame.module.account.passport;

import java.lang.ref.WeakReference;

public class Proxy__BdTruingImpl implements IBdTuringService {
    private BdTruingImpl proxy;
    public Proxy__BdTruingImpl() {
        proxy = new BdTruingImpl();
    }


    /**
     * Returns the wrapped instance itself, so calls made through it skip the proxy-side report.
     */
    public IBdTuringService getProxy() {
        return proxy;
    }

    @Override
    public void initDBTuring() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "initDBTuring", new String[]{}, "void");
        proxy.initDBTuring();
    }

    @Override
    public void registerDialogContext(WeakReference weakReference) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "registerDialogContext",new String[]{"java.lang.ref.WeakReference"}, "void");
        proxy.registerDialogContext(weakReference);
    }

}
