/*
 * Wraps one SeamlessLoginService instance behind ISeamlessLoginService, so that every call is
 * first reported to that instance's moduleApiMonitor and then forwarded with the same arguments.
 * Each report carries the tag "account:impl:DEFAULT", the interface name, the implementation class
 * name, the method name, the parameter type names in declaration order and the return type name.
 * The only state kept is the wrapped instance, and getProxy hands that instance out directly.
 */
package com.bytedance.ttgame.module.seamless;

import android.app.Activity;

import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo;

public class Proxy__SeamlessLoginService implements ISeamlessLoginService {

    /**
     * Created along with the proxy and never reassigned, so every call through this object reaches
     * the same service instance and the same monitor.
     */
    private SeamlessLoginService proxy = new SeamlessLoginService();

    @Override
    public void getSeamlessLoginAccounts(Activity activity, IAccountCallback callback) {
        // The report comes before delegation, so it is made even if the forwarded call then
        // throws. The type-name array is plain text that nothing checks, so it must be edited by
        // hand whenever the signature changes.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService", "com.bytedance.ttgame.module.seamless.SeamlessLoginService", "getSeamlessLoginAccounts", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.getSeamlessLoginAccounts(activity,callback);
    }

    @Override
    public boolean isSeamlessLoginEnabled() {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService", "com.bytedance.ttgame.module.seamless.SeamlessLoginService", "isSeamlessLoginEnabled", new String[]{}, "boolean");
        // Methods without parameters report an empty array. The boolean is returned exactly as the
        // service gives it, with no caching here.
        return proxy.isSeamlessLoginEnabled();
    }

    @Override
    public void linkSeamlessAccount(Activity activity, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService", "com.bytedance.ttgame.module.seamless.SeamlessLoginService", "linkSeamlessAccount", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.linkSeamlessAccount(activity,callback);
    }

    @Override
    public void seamlessLogin(SeamlessLoginInfo info, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService", "com.bytedance.ttgame.module.seamless.SeamlessLoginService", "seamlessLogin", new String[]{"com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.seamlessLogin(info,callback);
    }

    @Override
    public void unlinkSeamlessAccount(Activity activity, SeamlessUnlinkInfo info, IAccountCallback callback) {
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.seamless.ISeamlessLoginService", "com.bytedance.ttgame.module.seamless.SeamlessLoginService", "unlinkSeamlessAccount", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        proxy.unlinkSeamlessAccount(activity,info,callback);
    }

    /**
     * Calls made on the returned object go straight to the service and are never reported to the
     * monitor.
     */
    public ISeamlessLoginService getProxy() {
        return proxy;
    }
}
