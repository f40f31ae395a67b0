/*
 * Holds the web screen's state in static fields shared with WebViewActivity: the current show, the
 * commands and their levels by name, and the user context. show stores a new Show before starting
 * the activity, and the activity attaches itself to it; closeWebView and getWeakRefWebView reach
 * the screen through that show. Page calls enter through fromPage and native callers through
 * handleWebSyncAction or handleWebAsyncAction. All of them meet in run, which checks the command
 * and the level before executing. Cutout queries read the top activity's window insets.
 */
package com.bytedance.ttgame.module.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.webkit.WebView;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.webview.api.IExecuteCustomCallback;
import com.bytedance.ttgame.module.webview.api.IExitWebViewCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.IWebAidlResultCallback;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's web view: shows a URL in its web screen (WebViewActivity), one show at a time, with that
 * show's callbacks; the actions web pages may call (commands, by name) and the level each needs: 0 any
 * page, above 0 a page of the SDK's own server (isSafeIdentification); notch queries of the top activity.
 */
public class WebViewService implements IWebViewService {

    /** Answer codes of an action: no command of its name, or the caller's level is too low for it. */
    public static final int NO_COMMAND = -1;
    public static final int NOT_ALLOWED = -2;

    private static final String MODULE = "webview:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.module.webview.api.IWebViewService";
    private static final String IMPL = "com.bytedance.ttgame.module.webview.WebViewService";

    /** A show: its callbacks and, once open, its screen. */
    static final class Show {
        /**
         * A show's callbacks are fixed when it is created; any of them may be null, and every use
         * checks for that first.
         */
        final IExitWebViewCallback exit;
        final IWebViewErrorCodeCallback error;
        final IExecuteCustomCallback custom;
        /**
         * volatile so that other threads see the screen once its onCreate sets it; weak so that
         * the show does not keep a finished screen alive.
         */
        volatile WeakReference<WebViewActivity> screen = new WeakReference<>(null);

        Show(IExitWebViewCallback exit, IWebViewErrorCodeCallback error, IExecuteCustomCallback custom) {
            this.exit = exit;
            this.error = error;
            this.custom = custom;
        }
    }

    /**
     * Set by show before its screen starts and cleared by that screen's final onDestroy. A new
     * show replaces it outright, so closeWebView and fromPage's custom callback reach only the
     * newest show.
     */
    static volatile Show current;
    /**
     * Both maps are static and keyed by command name, so registrations hold for every instance of
     * the service.
     */
    private static final Map<String, Command> commands = new ConcurrentHashMap<>();
    private static final Map<String, Integer> levels = new ConcurrentHashMap<>();
    /** The user the pages' calls act for. */
    private static volatile Object userInfoContext;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void showWebView(Context context, String url, String title) {
        // Each public method first reports its name and parameter type names to the API monitor.
        // The overloads differ only in which extras and callbacks they pass on; the missing ones
        // go to show as null.
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "showWebView", new String[]{"android.content.Context", "java.lang.String", "java.lang.String"}, "void");
        show(context, url, title, null, null, null, null);
    }

    @Override
    public void showWebView(Context context, String url, String title, Bundle extras) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "showWebView", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "android.os.Bundle"}, "void");
        show(context, url, title, extras, null, null, null);
    }

    @Override
    public void showWebView(Context context, String url, String title, Bundle extras, IWebViewErrorCodeCallback errorCodeCallback) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "showWebView", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "android.os.Bundle", "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback"}, "void");
        show(context, url, title, extras, null, errorCodeCallback, null);
    }

    @Override
    public void showWebView(Context context, String url, String title, IWebViewErrorCodeCallback errorCodeCallback) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "showWebView", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback"}, "void");
        show(context, url, title, null, null, errorCodeCallback, null);
    }

    @Override
    public void showWebViewWithCallback(Context context, String url, String title, Bundle extras, IExitWebViewCallback exitCallback) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "showWebViewWithCallback", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "android.os.Bundle", "com.bytedance.ttgame.module.webview.api.IExitWebViewCallback"}, "void");
        show(context, url, title, extras, exitCallback, null, null);
    }

    @Override
    public void showWebViewWithCallback(Context context, String url, String title, Bundle extras, IExitWebViewCallback exitCallback, IWebViewErrorCodeCallback errorCodeCallback) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "showWebViewWithCallback", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "android.os.Bundle", "com.bytedance.ttgame.module.webview.api.IExitWebViewCallback", "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback"}, "void");
        show(context, url, title, extras, exitCallback, errorCodeCallback, null);
    }

    @Override
    public void showWebViewWithCallback(Context context, String url, String title, Bundle extras, IExitWebViewCallback exitCallback, IWebViewErrorCodeCallback errorCodeCallback, IExecuteCustomCallback customCallback) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "showWebViewWithCallback", new String[]{"android.content.Context", "java.lang.String", "java.lang.String", "android.os.Bundle", "com.bytedance.ttgame.module.webview.api.IExitWebViewCallback", "com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback", "com.bytedance.ttgame.module.webview.api.IExecuteCustomCallback"}, "void");
        show(context, url, title, extras, exitCallback, errorCodeCallback, customCallback);
    }

    /** Starts the web screen; the extras go along in its Intent. */
    private static void show(Context context, String url, String title, Bundle extras, IExitWebViewCallback exit,
                             IWebViewErrorCodeCallback error, IExecuteCustomCallback custom) {
        // Set before startActivity so that the new screen's onCreate finds it; an older screen
        // still open keeps its own Show but is no longer current.
        current = new Show(exit, error, custom);
        Intent intent = new Intent(context, WebViewActivity.class);
        if (extras != null) intent.putExtras(extras);
        // URL and title go in after the extras, so they override any extras stored under the same
        // keys.
        intent.putExtra(WebViewActivity.URL, url).putExtra(WebViewActivity.TITLE, title);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static WebViewActivity screen() {
        // current is read once into a local, so a change from another thread cannot split the null
        // check from the get. The result is null when there is no show, before the screen's
        // onCreate, or after the screen is collected.
        Show show = current;
        return show == null ? null : show.screen.get();
    }

    @Override
    public void closeWebView() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "closeWebView", new String[]{}, "void");
        WebViewActivity screen = screen();
        // Finishing leads to the screen's onDestroy, which calls the exit callback and clears
        // current; with no open screen nothing happens.
        if (screen != null) screen.finish();
    }

    /** The open screen's WebView (empty when none is open). */
    @Override
    public WeakReference getWeakRefWebView() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getWeakRefWebView", new String[]{}, "java.lang.ref.WeakReference");
        WebViewActivity screen = screen();
        return new WeakReference<WebView>(screen == null ? null : screen.webView);
    }

    @Override
    public void registerCommand(int level, Command command) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "registerCommand", new String[]{"int", "com.bytedance.ttgame.module.webview.api.aidl.Command"}, "void");
        // Registering a name again replaces both the command and its level.
        levels.put(command.name(), level);
        commands.put(command.name(), command);
    }

    /** The answer {code, data} when the command answers at once, else null. */
    @Override
    public Map handleWebSyncAction(Context context, int level, String action, Map params) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "handleWebSyncAction", new String[]{"android.content.Context", "int", "java.lang.String", "java.util.Map"}, "java.util.Map");
        // ConcurrentHashMap refuses null values, which is why a null data is stored as an empty
        // string below.
        Map<String, Object> answer = new ConcurrentHashMap<>();
        run(context, level, action, params, (code, name, data) -> {
            answer.put("code", code);
            answer.put("data", data == null ? "" : data);
        });
        // The map is filled only when the command calls back before run returns. run's own errors
        // always do: an unregistered action foo gives code -1 with data "no command foo". A
        // command that answers later leaves the result null.
        return answer.isEmpty() ? null : answer;
    }

    /** Runs the command on the SDK's background executor. */
    @Override
    public void handleWebAsyncAction(Context context, int level, String action, Map params, IWebAidlResultCallback callback) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "handleWebAsyncAction", new String[]{"android.content.Context", "int", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.webview.api.aidl.IWebAidlResultCallback"}, "void");
        // The call returns at once; the lookup, the level check, the command and any NO_COMMAND or
        // NOT_ALLOWED answer all happen on the executor thread.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).getExecutor(1)
                .execute(() -> run(context, level, action, params, callback));
    }

    /**
     * The checks run in order. A missing command gives NO_COMMAND. A registered level above the
     * caller's gives NOT_ALLOWED: with a command registered at 1, a call at level 0 gets "x needs
     * level 1", while a call at 1 or 2 runs. Otherwise the command executes with params, or with
     * an empty HashMap when params are null.
     */
    private static void run(Context context, int level, String action, Map params, IWebAidlResultCallback callback) {
        // A null action counts as having no command, so it gets NO_COMMAND with "no command null".
        Command command = action == null ? null : commands.get(action);
        if (command == null) callback.onResult(NO_COMMAND, action, "no command " + action);
        else if (levels.get(action) > level) callback.onResult(NOT_ALLOWED, action, action + " needs level " + levels.get(action));
        else command.exec(context, params == null ? new HashMap<>() : params, callback);
    }

    /**
     * A bridge call of the page at url (params: a JSON object's text): level 1 for a safe page, else 0,
     * the user acted for among the params; an action no command has goes to the show's custom callback.
     */
    static void fromPage(Context context, String url, String action, String params, IWebAidlResultCallback callback) {
        Map<String, Object> map = new HashMap<>();
        try {
            // Null or empty params parse as an empty object, so a call without params still
            // reaches its command.
            JSONObject json = new JSONObject(params == null || params.isEmpty() ? "{}" : params);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Only top-level keys are copied. Nested values stay JSONObject or JSONArray, and
                // a JSON null arrives as JSONObject.NULL, so commands see those types.
                map.put(key, json.get(key));
            }
        } catch (Exception e) {
            // Text that is not a JSON object, such as an array, ends the call here with NO_COMMAND
            // and this message as data, before any command or custom callback is tried.
            callback.onResult(NO_COMMAND, action, "params are not a JSON object");
            return;
        }
        Object user = userInfoContext;
        // Added after the page's keys, so a user_id sent by the page is overwritten whenever a
        // BsdkUserInfoContext is set; with any other context, the page's value stays.
        if (user instanceof BsdkUserInfoContext) map.put("user_id", ((BsdkUserInfoContext) user).getUserId());
        Show show = current;
        // An action with no command goes to the current show's custom callback with the raw params
        // text, which lacks the user_id added above. The page is answered 0 with empty data at
        // once. With no custom callback, the action falls through to run and gets NO_COMMAND.
        if (!commands.containsKey(action) && show != null && show.custom != null) {
            show.custom.onCustom(action, params);
            callback.onResult(0, action, "");
            return;
        }
        // The level comes from the page's URL: a page on the SDK host gets 1 and may run commands
        // registered at 1, and any other page gets 0.
        run(context, safe(url) ? 1 : 0, action, map, callback);
    }

    /** A URL of the SDK's own server. */
    private static boolean safe(Object identification) {
        // Only hosts are compared, ignoring case, so scheme, port and path do not matter; an http
        // page on the gsdk_host host counts. A null identification, or one whose text has no host,
        // gives false.
        String sdk = ModuleManager.INSTANCE.getService(IMainInternalService.class).getUrl("gsdk_host");
        String host = identification == null ? null : Uri.parse(identification.toString()).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(sdk).getHost());
    }

    @Override
    public boolean isSafeIdentification(Object identification) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "isSafeIdentification", new String[]{"java.lang.Object"}, "boolean");
        // Any object is accepted; its toString is parsed as a URI.
        return safe(identification);
    }

    @Override
    public void setUserInfoContext(Object context) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "setUserInfoContext", new String[]{"java.lang.Object"}, "void");
        // Any object is stored, but fromPage uses it only when it is a BsdkUserInfoContext; null
        // stops user_id from being added.
        userInfoContext = context;
    }

    /** 1 when the top activity's screen has a cutout (notch), else 0. */
    @Override
    public int isConcaveDevice() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "isConcaveDevice", new String[]{}, "int");
        return cutout() == null ? 0 : 1;
    }

    /** The cutout's height at the top (px), 0 without one. */
    @Override
    public float getConcaveHeight() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getConcaveHeight", new String[]{}, "float");
        DisplayCutout cutout = cutout();
        // Only the top inset is returned, so a cutout at the side in landscape gives 1 from
        // isConcaveDevice but 0 here.
        return cutout == null ? 0f : cutout.getSafeInsetTop();
    }

    private static DisplayCutout cutout() {
        // Null results when there is no lifecycle service or top activity, below Android 9 where
        // DisplayCutout does not exist, or when the decor view has no root insets yet because it
        // is not attached.
        ILifecycleService lifecycle = ModuleManager.INSTANCE.getService(ILifecycleService.class);
        WeakReference<Activity> top = lifecycle == null ? null : lifecycle.getTopActivity();
        Activity activity = top == null ? null : top.get();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
