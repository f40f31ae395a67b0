/*
 * Wraps a single DynamicService instance and exposes the IDynamicService interface so that each
 * call is first reported to that instance's moduleApiMonitor and then forwarded unchanged. Every
 * method takes the same two steps. First, onProxyApiEnter receives the module key
 * "dynamic:impl:DEFAULT", the interface and implementation class names, the method name, the
 * parameter type names and the return type name. Then the call goes to the wrapped object with the
 * same arguments, and its result, if any, is returned. No state is kept here besides the wrapped
 * instance, and the proxy adds no checks of its own, so null or invalid arguments reach
 * DynamicService as given.
 */
package com.bytedance.ttgame.module.dynamic;

import android.app.Activity;

import com.bytedance.ttgame.module.dynamic.api.IDynamicListener;
import com.bytedance.ttgame.module.dynamic.api.IDynamicService;
import com.bytedance.ttgame.module.dynamic.api.ModulesCallBack;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.RNAPICallback;

import java.util.List;
import java.util.Map;

public class Proxy__DynamicService implements IDynamicService {
    /**
     * Created once with the proxy and never replaced, so every forwarded call and the monitor it
     * reports to belong to the same DynamicService object.
     */
    private DynamicService proxy = new DynamicService();

    /**
     * Returns the wrapped implementation itself, not this proxy, so calls made on the returned
     * object go straight to DynamicService and skip the onProxyApiEnter report that the methods
     * below make.
     */
    public IDynamicService getProxy() {
        return proxy;
    }

    @Override
    public boolean closeRNWindow(Activity activity, String str, WindowListener windowListener) {
        // The report comes before the delegated call, so it is made even when closeRNWindow then
        // throws; the boolean the implementation returns is passed back unchanged.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "closeRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.WindowListener"}, "boolean");
        return this.proxy.closeRNWindow(activity, str, windowListener);
    }

    @Override
    public void getLatestModuleLists(Activity activity, ModulesCallBack modulesCallBack) {
        // The callback is handed straight through, so any result arrives through ModulesCallBack
        // from DynamicService, not as a return value of this method.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "getLatestModuleLists", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.dynamic.api.ModulesCallBack"}, "void");
        this.proxy.getLatestModuleLists(activity, modulesCallBack);
    }

    @Override
    public void getModuleLists(Activity activity, ModulesCallBack modulesCallBack) {
        // Same report-then-forward steps as getLatestModuleLists, differing only in the method
        // name passed to the monitor and the method called.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "getModuleLists", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.dynamic.api.ModulesCallBack"}, "void");
        this.proxy.getModuleLists(activity, modulesCallBack);
    }

    @Override
    public List getOpenWindowList() {
        // An empty String array is reported as the parameter type list because this method takes
        // no arguments; the List is returned exactly as DynamicService produces it, with no copy
        // made here.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "getOpenWindowList", new String[0], "java.util.List");
        return this.proxy.getOpenWindowList();
    }

    @Override
    public void hideRNWindow(Activity activity, String str, IWindowOperationListener iWindowOperationListener) {
        // Window show, hide and close calls carry the window's string key and a listener straight
        // through; the proxy neither tracks which windows are open nor checks the key.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "hideRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
        this.proxy.hideRNWindow(activity, str, iWindowOperationListener);
    }

    @Override
    public void initBundlePackages(Activity activity) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "initBundlePackages", new String[]{"android.app.Activity"}, "void");
        this.proxy.initBundlePackages(activity);
    }

    @Override
    public void openModuleByID(Activity activity, String str, Map map, IDynamicListener iDynamicListener) {
        // The three openModule methods differ only in the method name reported and the method they
        // call; the raw Map is forwarded without inspection, and the listener receives the outcome
        // from DynamicService.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "openModuleByID", new String[]{"android.app.Activity", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.dynamic.api.IDynamicListener"}, "void");
        this.proxy.openModuleByID(activity, str, map, iDynamicListener);
    }

    @Override
    public void openModuleByName(Activity activity, String str, Map map, IDynamicListener iDynamicListener) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "openModuleByName", new String[]{"android.app.Activity", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.dynamic.api.IDynamicListener"}, "void");
        this.proxy.openModuleByName(activity, str, map, iDynamicListener);
    }

    @Override
    public void openModuleByUrl(Activity activity, String str, Map map, IDynamicListener iDynamicListener) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "openModuleByUrl", new String[]{"android.app.Activity", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.dynamic.api.IDynamicListener"}, "void");
        this.proxy.openModuleByUrl(activity, str, map, iDynamicListener);
    }

    @Override
    public void popAllWindow(Activity activity) {
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "popAllWindow", new String[]{"android.app.Activity"}, "void");
        this.proxy.popAllWindow(activity);
    }

    @Override
    public void registerRNUnityNotificationListener(IUnityNotificationListener iUnityNotificationListener) {
        // The listener is passed to the wrapped instance, the same object that getProxy hands out,
        // so both ways of calling reach one implementation.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "registerRNUnityNotificationListener", new String[]{"com.bytedance.ttgame.module.rn.api.IUnityNotificationListener"}, "void");
        this.proxy.registerRNUnityNotificationListener(iUnityNotificationListener);
    }

    @Override
    public void runApiWithModuleName(Activity activity, String str, String str2, Map map, RNAPICallback rNAPICallback) {
        // Two overloads share this method name; in the report they are told apart only by the
        // parameter type arrays, one starting with android.app.Activity and one without it.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "runApiWithModuleName", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.rn.api.model.RNAPICallback"}, "void");
        this.proxy.runApiWithModuleName(activity, str, str2, map, rNAPICallback);
    }

    @Override
    public void runApiWithModuleName(String str, String str2, Map map, RNAPICallback rNAPICallback) {
        // This overload has no Activity argument, so the report lists four parameter types instead
        // of five.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "runApiWithModuleName", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.rn.api.model.RNAPICallback"}, "void");
        this.proxy.runApiWithModuleName(str, str2, map, rNAPICallback);
    }

    @Override
    public void sendEventToRN(Activity activity, String str, String str2, String str3) {
        // sendEventToRN and updateUserInfo share the Activity-plus-three-strings signature; the
        // three strings are forwarded in the order they arrive, and the proxy gives them no
        // meaning.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "sendEventToRN", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        this.proxy.sendEventToRN(activity, str, str2, str3);
    }

    @Override
    public void showRNWindow(Activity activity, String str, IWindowOperationListener iWindowOperationListener) {
        // Mirrors hideRNWindow with the same parameter types; only the reported method name and
        // the target call change.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "showRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
        this.proxy.showRNWindow(activity, str, iWindowOperationListener);
    }

    @Override
    public void updateUserInfo(Activity activity, String str, String str2, String str3) {
        // Like every method here, the report and the forward both run on the caller's thread, and
        // the proxy adds no synchronization of its own.
        this.proxy.moduleApiMonitor.onProxyApiEnter("dynamic:impl:DEFAULT", "com.bytedance.ttgame.module.dynamic.api.IDynamicService",
                "com.bytedance.ttgame.module.dynamic.DynamicService", "updateUserInfo", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        this.proxy.updateUserInfo(activity, str, str2, str3);
    }
}
