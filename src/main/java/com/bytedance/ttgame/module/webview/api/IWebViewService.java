/*
 * Declares the web view module's API: showing a page with optional extras and exit, error and
 * custom callbacks; closing the page and reaching its WebView; registering commands with a level
 * and running them for a caller's level, either synchronously or through a callback; telling
 * whether a URL belongs to the SDK; and querying the screen cutout.
 */
package com.bytedance.ttgame.module.webview.api;

import android.content.Context;
import android.os.Bundle;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.IWebAidlResultCallback;
import java.lang.ref.WeakReference;
import java.util.Map;

public interface IWebViewService extends IModuleApi {

    void closeWebView();

    float getConcaveHeight();

    WeakReference getWeakRefWebView();

    void handleWebAsyncAction(Context context, int level, String action, Map params, IWebAidlResultCallback callback);

    /**
     * Null comes back when the command does not answer before the call returns.
     */
    Map handleWebSyncAction(Context context, int level, String action, Map params);

    int isConcaveDevice();

    boolean isSafeIdentification(Object identification);

    /**
     * A command registered at a level runs only for callers at that level or above.
     */
    void registerCommand(int level, Command command);

    void setUserInfoContext(Object userInfoContext);

    void showWebView(Context context, String url, String title);

    void showWebView(Context context, String url, String title, Bundle extras);

    void showWebView(Context context, String url, String title, Bundle extras, IWebViewErrorCodeCallback errorCodeCallback);

    void showWebView(Context context, String url, String title, IWebViewErrorCodeCallback errorCodeCallback);

    void showWebViewWithCallback(Context context, String url, String title, Bundle extras, IExitWebViewCallback exitCallback);

    void showWebViewWithCallback(Context context, String url, String title, Bundle extras, IExitWebViewCallback exitCallback, IWebViewErrorCodeCallback errorCodeCallback);

    void showWebViewWithCallback(Context context, String url, String title, Bundle extras, IExitWebViewCallback exitCallback, IWebViewErrorCodeCallback errorCodeCallback, IExecuteCustomCallback customCallback);
}
