// Stand-in for the vendor RN framework's window manager: the engine opens the page of an RN URL (one with
// rctModule) in a window over the activity it is given, drawn here as a plain view naming the page with its
// params (tagged with the page's name), to which the events the page gets are added; no JS runs. It keeps
// the open windows by name (the URL's rctModuleName, else rctModule) and answers from them.
package com.bytedance.react.framework.core;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BRNWindowManager {

    public interface IOperationWindowListener {
        void onOperationResult(boolean success);
    }

    /** The events of a page the engine opened. */
    public interface IPageListener {
        void onWindowCreated(String windowId);

        void onPageCreated();

        void onFailed(String message);

        void onClose(String windowId, String url);
    }

    private static final BRNWindowManager INSTANCE = new BRNWindowManager();

    private final Map<String, Window> windows = new LinkedHashMap<>();
    private int nextWindow;

    public static BRNWindowManager newInstance() {
        return INSTANCE;
    }

    /** Opens the page of an RN URL in a window over activity; false when it can't. */
    public boolean open(Activity activity, String url, String inGameId, Map<String, ?> params, IPageListener listener) {
        Uri uri = url == null ? null : Uri.parse(url);
        String name = name(uri);
        boolean started = BRNManager.newInstance().getApplicatonContext() != null;
        if (!started || name == null || name.isEmpty()) {
            if (listener != null) listener.onFailed(!started ? "engine not started" : "not an RN url: " + url);
            return false;
        }
        Window window;
        Window replaced;
        synchronized (this) {
            window = new Window(name, "rn_window_" + (++nextWindow), url, inGameId, dialog(uri) ? 1 : 0, params, listener, activity);
            replaced = windows.put(name, window);
        }
        if (replaced != null) replaced.remove();
        Runnable show = () -> {
            if (activity != null) {
                window.view = new TextView(activity);
                window.view.setTag(name);
                window.view.setText(name + (window.params.isEmpty() ? "" : " " + window.params));
                activity.addContentView(window.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (listener != null) {
                listener.onWindowCreated(window.token);
                listener.onPageCreated();
            }
        };
        if (activity != null) activity.runOnUiThread(show);
        else show.run();
        return true;
    }

    /** The page's name: the URL's rctModuleName, else rctModule (null: not an RN URL). */
    private static String name(Uri uri) {
        if (uri == null || !uri.isHierarchical()) return null;
        String name = uri.getQueryParameter("rctModuleName");
        return name != null ? name : uri.getQueryParameter("rctModule");
    }

    private static boolean dialog(Uri uri) {
        try {
            return new JSONObject(uri.getQueryParameter("rctModuleParams")).optInt("rndialog") == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /** The engine's own test page. */
    public void showTestPage(Activity activity) {
        open(activity, "rn://test?rctModule=test", null, null, null);
    }

    public void setShown(String name, boolean show, IOperationWindowListener listener) {
        Window window;
        synchronized (this) {
            window = windows.get(name);
            if (window != null) window.show = show;
        }
        if (window != null) window.post(() -> window.view.setVisibility(show ? View.VISIBLE : View.GONE));
        if (listener != null) listener.onOperationResult(window != null);
    }

    /** Closes the window of name; false when none is open. */
    public boolean close(String name) {
        Window window;
        synchronized (this) {
            window = windows.remove(name);
        }
        if (window == null) return false;
        window.remove();
        if (window.listener != null) window.listener.onClose(window.token, window.url);
        return true;
    }

    public void closeAll() {
        for (IBRNWindow window : getOpenWindowList()) close(((Window) window).name);
    }

    public synchronized List<IBRNWindow> getOpenWindowList() {
        return new ArrayList<>(windows.values());
    }

    /** Hands an event (name, JSON) to the page of window name. */
    public void sendEvent(String name, String event, String json) {
        Window window;
        synchronized (this) {
            window = windows.get(name);
        }
        if (window != null) window.post(() -> window.view.append("\n" + event + " " + json));
    }

    private static final class Window implements IBRNWindow {
        final String name;
        final String token;
        final String url;
        final String inGameId;
        final int type;
        final Map<String, ?> params;
        final IPageListener listener;
        final Activity activity;
        volatile boolean show = true;
        /** The page's view, once drawn (none without an activity). */
        volatile TextView view;

        Window(String name, String token, String url, String inGameId, int type, Map<String, ?> params, IPageListener listener, Activity activity) {
            this.name = name;
            this.token = token;
            this.url = url;
            this.inGameId = inGameId;
            this.type = type;
            this.params = params == null ? Collections.emptyMap() : new HashMap<>(params);
            this.listener = listener;
            this.activity = activity;
        }

        /** Runs change on the page's view, on the activity's thread. */
        void post(Runnable change) {
            if (view != null) activity.runOnUiThread(change);
        }

        void remove() {
            post(() -> ((ViewGroup) view.getParent()).removeView(view));
        }

        @Override
        public String getInGameId() {
            return inGameId;
        }

        @Override
        public boolean isShow() {
            return show;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getWindowToken() {
            return token;
        }

        @Override
        public String getRNUrl() {
            return url;
        }
    }
}
