/*
 * Wraps one WebViewService so that every IWebViewService call is first reported to that service's
 * moduleApiMonitor and then forwarded unchanged. This covers showing and closing a web page,
 * dispatching web actions and registering commands. The report is a fixed descriptor: module
 * label, interface and implementation class names, method name, the fully qualified parameter type
 * names in order, and the return type name. Values returned by the service, such as the Map from a
 * sync action or the WeakReference to the web view, pass back untouched. Every call uses the one
 * instance created with the wrapper, and the monitor always runs before the service method.
 */
package com.bytedance.ttgame.module.webview;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.module.webview.api.IExecuteCustomCallback;
import com.bytedance.ttgame.module.webview.api.IExitWebViewCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.IWebAidlResultCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class Proxy__WebViewService implements IWebViewService {
    /**
     * Built once with the wrapper and never replaced, so setUserInfoContext, registerCommand and
     * the later showWebView and action calls all reach the same instance.
     */
    private WebViewService proxy = new WebViewService();

    /**
     * Returns the bare service; calls made on it are not passed to onProxyApiEnter.
     */
    public IWebViewService getProxy() {
        return proxy;
    }

    public void closeWebView() {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "closeWebView",
            new String[] {
            },
            "void"
        );
        proxy.closeWebView();
    }

    /**
     * Returns the service's float as is; the descriptor's "float" names the primitive return type.
     */
    public float getConcaveHeight() {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "getConcaveHeight",
            new String[] {
            },
            "float"
        );
        return proxy.getConcaveHeight();
    }

    /**
     * WeakReference is raw both here and in the descriptor, so callers must cast its referent
     * themselves and must allow for it having been cleared.
     */
    public WeakReference getWeakRefWebView() {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "getWeakRefWebView",
            new String[] {
            },
            "java.lang.ref.WeakReference"
        );
        return proxy.getWeakRefWebView();
    }

    /**
     * The method is void, so the entry report is the wrapper's only record of the call; anything
     * the service later sends to callback happens after that report.
     */
    public void handleWebAsyncAction(Context context, int level, String action, Map params, IWebAidlResultCallback callback) {
        // Primitive level is reported as "int", and params as the raw java.util.Map, matching the
        // erased signature.
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "handleWebAsyncAction",
            new String[] {
                "android.content.Context",
                "int",
                "java.lang.String",
                "java.util.Map",
                "com.bytedance.ttgame.module.webview.api.aidl.IWebAidlResultCallback"
            },
            "void"
        );
        proxy.handleWebAsyncAction(context, level, action, params, callback);
    }

    /**
     * Same arguments as the async form minus the callback; the Map returned by the service is
     * handed back directly, null included.
     */
    public Map handleWebSyncAction(Context context, int level, String action, Map params) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "handleWebSyncAction",
            new String[] {
                "android.content.Context",
                "int",
                "java.lang.String",
                "java.util.Map"
            },
            "java.util.Map"
        );
        return proxy.handleWebSyncAction(context, level, action, params);
    }

    /**
     * isConcaveDevice yields an int, not a boolean, and the wrapper passes it through without
     * interpreting it.
     */
    public int isConcaveDevice() {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "isConcaveDevice",
            new String[] {
            },
            "int"
        );
        return proxy.isConcaveDevice();
    }

    /**
     * Whether identification passes is decided entirely by the service; the descriptor records its
     * parameter only as java.lang.Object.
     */
    public boolean isSafeIdentification(Object identification) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "isSafeIdentification",
            new String[] {
                "java.lang.Object"
            },
            "boolean"
        );
        return proxy.isSafeIdentification(identification);
    }

    /**
     * level is forwarded with command unchanged, and the type array lists int before Command to
     * match this argument order.
     */
    public void registerCommand(int level, Command command) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "registerCommand",
            new String[] {
                "int",
                "com.bytedance.ttgame.module.webview.api.aidl.Command"
            },
            "void"
        );
        proxy.registerCommand(level, command);
    }

    /**
     * Typed as Object in both the signature and the descriptor, so no type check happens at this
     * layer.
     */
    public void setUserInfoContext(Object userInfoContext) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "setUserInfoContext",
            new String[] {
                "java.lang.Object"
            },
            "void"
        );
        proxy.setUserInfoContext(userInfoContext);
    }

    /**
     * Four showWebView overloads share one method name, so the parameter type array is what tells
     * them apart in the report; each overload calls the matching overload on the service.
     */
    public void showWebView(Context context, String url, String title) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "showWebView",
            new String[] {
                "android.content.Context",
                "java.lang.String",
                "java.lang.String"
            },
            "void"
        );
        proxy.showWebView(context, url, title);
    }

    /**
     * Here the type list ends in android.os.Bundle, which distinguishes this call from the other
     * four-argument overload ending in IWebViewErrorCodeCallback.
     */
    public void showWebView(Context context, String url, String title, Bundle extras) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "showWebView",
            new String[] {
                "android.content.Context",
                "java.lang.String",
                "java.lang.String",
                "android.os.Bundle"
            },
            "void"
        );
        proxy.showWebView(context, url, title, extras);
    }

    /**
     * This five-argument form carries both extras and the error-code callback, and the descriptor
     * lists all five types in declaration order.
     */
    public void showWebView(Context context, String url, String title, Bundle extras, IWebViewErrorCodeCallback errorCodeCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "showWebView",
            new String[] {
                "android.content.Context",
                "java.lang.String",
                "java.lang.String",
                "android.os.Bundle",
                "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback"
            },
            "void"
        );
        proxy.showWebView(context, url, title, extras, errorCodeCallback);
    }

    /**
     * The error-code callback without extras is not rerouted through the five-argument form with
     * null extras; the service's own four-argument overload is called instead.
     */
    public void showWebView(Context context, String url, String title, IWebViewErrorCodeCallback errorCodeCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "showWebView",
            new String[] {
                "android.content.Context",
                "java.lang.String",
                "java.lang.String",
                "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback"
            },
            "void"
        );
        proxy.showWebView(context, url, title, errorCodeCallback);
    }

    /**
     * showWebViewWithCallback has three overloads, each adding one trailing callback; as with
     * showWebView, only the length and order of the type array separate them in the report.
     */
    public void showWebViewWithCallback(Context context, String url, String title, Bundle extras, IExitWebViewCallback exitCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "showWebViewWithCallback",
            new String[] {
                "android.content.Context",
                "java.lang.String",
                "java.lang.String",
                "android.os.Bundle",
                "com.bytedance.ttgame.module.webview.api.IExitWebViewCallback"
            },
            "void"
        );
        proxy.showWebViewWithCallback(context, url, title, extras, exitCallback);
    }

    /**
     * Adds IWebViewErrorCodeCallback after the exit callback, and the arguments reach the service
     * in the declared order.
     */
    public void showWebViewWithCallback(Context context, String url, String title, Bundle extras, IExitWebViewCallback exitCallback, IWebViewErrorCodeCallback errorCodeCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "showWebViewWithCallback",
            new String[] {
                "android.content.Context",
                "java.lang.String",
                "java.lang.String",
                "android.os.Bundle",
                "com.bytedance.ttgame.module.webview.api.IExitWebViewCallback",
                "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback"
            },
            "void"
        );
        proxy.showWebViewWithCallback(context, url, title, extras, exitCallback, errorCodeCallback);
    }

    /**
     * Longest form, with seven parameters; the seven-entry type array mirrors this signature, so
     * changing a parameter here means changing that list too for the report to stay accurate.
     */
    public void showWebViewWithCallback(Context context, String url, String title, Bundle extras, IExitWebViewCallback exitCallback, IWebViewErrorCodeCallback errorCodeCallback, IExecuteCustomCallback customCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter(
            "webview:impl:DEFAULT",
            "com.bytedance.ttgame.module.webview.api.IWebViewService",
            "com.bytedance.ttgame.module.webview.WebViewService",
            "showWebViewWithCallback",
            new String[] {
                "android.content.Context",
                "java.lang.String",
                "java.lang.String",
                "android.os.Bundle",
                "com.bytedance.ttgame.module.webview.api.IExitWebViewCallback",
                "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback",
                "com.bytedance.ttgame.module.webview.api.IExecuteCustomCallback"
            },
            "void"
        );
        proxy.showWebViewWithCallback(context, url, title, extras, exitCallback, errorCodeCallback, customCallback);
    }
}
