/*
 * Wraps a RealNameService created in the constructor and forwards both real-name calls to it
 * unchanged, first handing its moduleApiMonitor a description of each call. The description is all
 * strings: the module tag, interface name, implementation class name, method name, parameter type
 * names and return type name. getProxy returns the wrapped instance itself, so calls made on that
 * reference skip the monitor step.
 */
package com.bytedance.ttgame.module.compliance.impl.realname;

import android.app.Activity;

import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;

public class Proxy__RealNameService implements IRealNameService
{
    private RealNameService proxy;
    public IRealNameService getProxy() {
        return proxy;
    }
    public Proxy__RealNameService() {
        proxy = new RealNameService();
    }

    @Override
    public void hasVerified(Activity activity, IRealNameCallback callback) {
        // The monitor is told before delegation, so it sees the call even when the delegated
        // method later throws. It gets only the arguments' type names, never the activity or
        // callback objects.
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "hasVerified", new String[]{"android.app.Activity","com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"}, "void");
        proxy.hasVerified(activity, callback);
    }

    @Override
    public void verifyWithUI(Activity activity, IRealNameCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:realname", "com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", "com.bytedance.ttgame.module.compliance.impl.realname.RealNameService", "verifyWithUI", new String[]{"android.app.Activity","com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback"}, "void");
        proxy.verifyWithUI(activity, callback);
    }
}
