/*
 * Drives the web view service end to end. Each show call starts an intent for WebViewActivity,
 * screen() builds that activity from the intent, and the tests then act on its WebView through
 * Robolectric shadows. The callbacks handed to the shows all write into the shared told list, so
 * the order of error, custom and exit events can be asserted as one list. Commands registered with
 * a level run either directly through the sync and async action calls or from a page's JavaScript
 * bridge, whose answer comes back as evaluated script.
 */
package com.bytedance.ttgame.module.webview;

import com.bytedance.ttgame.testing.GameStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.bytedance.ttgame.module.webview.api.IExecuteCustomCallback;
import com.bytedance.ttgame.module.webview.api.IExitWebViewCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.IWebAidlResultCallback;
import com.bytedance.ttgame.rocketapi.Rocket;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WebViewServiceTest {

    @Rule
    public final GameStart start = new GameStart();

    /**
     * The three callbacks fill this list in the order the service calls them. JUnit builds a new
     * instance for each test, so the list starts empty every time.
     */
    private final List<String> told = new ArrayList<>();
    private final IExitWebViewCallback exit = () -> told.add("exit");
    private final IWebViewErrorCodeCallback error = (code, description, url) -> told.add("error " + code + " " + url);
    private final IExecuteCustomCallback custom = (action, params) -> told.add("custom " + action + params);
    private IWebViewService web;
    private Activity game;

    @Before
    public void setUp() {
        // The GameStart rule wraps @Before methods, so the SDK has already been initialised
        // through Rocket when this lookup runs.
        web = Rocket.getInstance().getComponent(IWebViewService.class);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The web screen the last show started. */
    private static ActivityController<WebViewActivity> screen() {
        // getNextStartedActivity consumes the intent, so each call to screen() takes the next
        // started show rather than the same one again.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, started).setup();
    }

    private static Command command(String name) {
        // Each test command answers code 0 with its own name and its params echoed as JSON, for
        // example {a=1} gives {"a":1}. A result therefore shows which command ran and what it was
        // given.
        return new Command() {
            public String name() { return name; }
            public void exec(Context context, Map params, IWebAidlResultCallback callback) {
                callback.onResult(0, name, new JSONObject(params).toString());
            }
        };
    }

    @Test
    public void everyFormShowsTheUrlInTheWebScreen() {
        String url = "https://example.com/notice";
        Bundle extras = new Bundle();
        extras.putString("from", "lobby");
        Context app = RuntimeEnvironment.getApplication();
        // The seven overloads differ in the context they take (activity or application) and in
        // which callbacks they accept. Each one must still put the url in the intent, load it, and
        // show the given title.
        List<Runnable> forms = Arrays.asList(
                () -> web.showWebView(game, url, "Notice"),
                () -> web.showWebView(app, url, "Notice", extras),
                () -> web.showWebView(game, url, "Notice", extras, error),
                () -> web.showWebView(game, url, "Notice", error),
                () -> web.showWebViewWithCallback(game, url, "Notice", extras, exit),
                () -> web.showWebViewWithCallback(game, url, "Notice", extras, exit, error),
                () -> web.showWebViewWithCallback(game, url, "Notice", extras, exit, error, custom));
        for (Runnable form : forms) {
            form.run();
            // peek leaves the intent queued, so screen() on the next line consumes this same
            // start.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            assertEquals(url, started.getStringExtra("url"));
            WebViewActivity screen = screen().get();
            assertEquals(url, shadowOf(screen.webView).getLastLoadedUrl());
            assertEquals("Notice", screen.getTitle().toString());
        }
        // Repeated with the application context alone so its extras and flags can be read. A start
        // from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and the Bundle's "from" value
        // must be carried into the intent.
        web.showWebView(app, url, "Notice", extras);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("lobby", started.getStringExtra("from"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theShowsCallbacksHearOfErrorsCustomCallsAndTheExit() {
        web.showWebViewWithCallback(game, "https://example.com/a", "A", null, exit, error, custom);
        ActivityController<WebViewActivity> controller = screen();
        WebViewActivity screen = controller.get();
        // A minimal main-frame GET request for the shown url. Passed with a 503 response, it must
        // reach the error callback as "error 503" followed by the url.
        WebResourceRequest page = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://example.com/a"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        shadowOf(screen.webView).getWebViewClient().onReceivedHttpError(screen.webView, page,
                new WebResourceResponse("text/html", "utf-8", 503, "Busy", null, null));
        // No command is registered for openShop, and the expected list shows that the call ends at
        // the custom callback with its action and raw params.
        screen.new Bridge().call("openShop", "{\"tab\":1}", "c1");
        // Idles the main looper so anything the bridge call queued there has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(screen.webView, web.getWeakRefWebView().get());
        web.closeWebView();
        assertTrue(screen.isFinishing());
        // The finished screen is taken through pause, stop and destroy before told is read. The
        // list must hold error, custom and exit in that order.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("error 503 https://example.com/a", "custom openShop{\"tab\":1}", "exit"), told);
    }

    @Test
    public void aTurnedScreenKeepsItsShow() {
        web.showWebViewWithCallback(game, "https://example.com/a", "A", null, exit, error, custom);
        // recreate destroys and rebuilds the activity as a configuration change does. No exit may
        // be reported, and the service's weak reference must point at the rebuilt WebView so that
        // closeWebView still reaches it.
        WebViewActivity turned = screen().recreate().get();
        assertTrue(told.isEmpty());
        assertSame(turned.webView, web.getWeakRefWebView().get());
        web.closeWebView();
        assertTrue(turned.isFinishing());
    }

    @Test
    public void webActionsRunTheCommandsTheirLevelAllows() throws Exception {
        // The asserts below pin the level rule. A level-0 action runs echo but gets NOT_ALLOWED
        // for the level-1 secret, while a level-1 action reaching an unregistered name gets
        // NO_COMMAND.
        web.registerCommand(0, command("echo"));
        web.registerCommand(1, command("secret"));
        Map<String, Object> params = Collections.singletonMap("a", 1);
        assertEquals("{\"a\":1}", web.handleWebSyncAction(game, 0, "echo", params).get("data"));
        assertEquals(WebViewService.NOT_ALLOWED, web.handleWebSyncAction(game, 0, "secret", params).get("code"));
        assertEquals(WebViewService.NO_COMMAND, web.handleWebSyncAction(game, 1, "none", params).get("code"));
        AtomicReference<String> answer = new AtomicReference<>();
        // The async form answers through a callback that may come on a later looper turn. The test
        // therefore polls with GameStart.await, up to 500 tries of 20 ms.
        web.handleWebAsyncAction(game, 1, "secret", params, (code, action, data) -> answer.set(code + " " + data));
        GameStart.await(() -> answer.get() != null);
        assertEquals("0 {\"a\":1}", answer.get());
    }

    @Test
    public void aPagesBridgeCallReachesTheRegisteredCommandOnlyFromASafePage() {
        web.registerCommand(1, command("secret"));
        // This user's id, 42, is expected inside the bridge result's escaped JSON.
        web.setUserInfoContext(new com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext() {
            public String getUserId() { return "42"; }
            public int getUserType() { return 1; }
        });
        // A page on the host that GameStart configured as sdk_host must count as safe. The bridge
        // check below depends on that.
        String safe = start.backend.url() + "/gsdk/page";
        assertTrue(web.isSafeIdentification(safe));
        web.showWebView(game, safe, "S");
        WebViewActivity screen = screen().get();
        ((WebViewActivity.Bridge) shadowOf(screen.webView).getJavascriptInterface("GSDKBridge")).call("secret", "{\"n\":2}", "cb1");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(screen.webView).getLastEvaluatedJavascript();
        // The result returns to the page as a window.gsdkBridgeCallback call with the callback id,
        // the code and the data as a quoted string. That is why the quotes around user_id appear
        // escaped.
        assertTrue(js, js.startsWith("window.gsdkBridgeCallback(\"cb1\",0,") && js.contains("\\\"user_id\\\":\\\"42\\\""));
        // The same level-1 command called from a page on another host must be refused with
        // NOT_ALLOWED.
        web.showWebView(game, "https://example.com/c", "C");
        WebViewActivity other = screen().get();
        other.new Bridge().call("secret", "{}", "cb2");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(other.webView).getLastEvaluatedJavascript().startsWith("window.gsdkBridgeCallback(\"cb2\"," + WebViewService.NOT_ALLOWED));
    }
}
