/*
 * Wraps a NetworkCommonParam it creates itself and reports each call with onProxyApiEnter through
 * the inner object's monitor before forwarding.
 */
package com.bytedance.ttgame.main.internal.net;

public class Proxy__NetworkCommonParam implements INetworkCommonParam{
    private NetworkCommonParam proxy;

    public Proxy__NetworkCommonParam(){
        proxy = new NetworkCommonParam();
    }

    /**
     * Calls made through the returned object skip the proxy-level report.
     */
    public INetworkCommonParam getProxy(){
        return proxy;
    }

    @Override
    public String getIntlInfo() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.net.INetworkCommonParam", "com.bytedance.ttgame.main.internal.net.NetworkCommonParam", "getIntlInfo", new String[0], "java.lang.String");
        return proxy.getIntlInfo();
    }
}
