/*
 * Hosts one page for WebViewService. On creation it attaches itself to the service's current show
 * and builds its WebView: the SDK's settings, a client that consults the offline packages and
 * reports main-frame failures, and the bridge object. Bridge calls go on the UI thread to
 * WebViewService.fromPage together with the page's URL. The answer comes back into the page as a
 * JavaScript call.
 */
package com.bytedance.ttgame.module.webview;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.gecko.GsdkWebOffine;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * The SDK's web screen: a WebView loading the URL it was started with (the web-offline packages answer
 * what they hold), its title, and the page's bridge: window.GSDKBridge.call(action, params, callbackId),
 * answered by window.gsdkBridgeCallback(callbackId, code, data). The show's callbacks hear of load
 * errors of the page and of its exit.
 */
public class WebViewActivity extends Activity {

    static final String URL = "url";
    static final String TITLE = "title";

    WebView webView;
    private WebViewService.Show show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show is read at creation time. A screen recreated after a configuration change
        // therefore picks up the same show, which onDestroy leaves in place for that case.
        show = WebViewService.current;
        if (show != null) show.screen = new WeakReference<>(this);
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        SdkConfig config = main.getSdkConfig();
        GsdkWebOffine offline = new GsdkWebOffine(this, config == null ? "" : config.appId,
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getStoreRegion(),
                Collections.singletonList(Pattern.compile("^https?://")));
        webView = new WebView(this);
        main.generateWebSettings().toSetting(webView);
        webView.setWebViewClient(new Client(main.newSslWebViewClient(), offline));
        // The interface is added before loadUrl, so the page's first load already sees
        // window.GSDKBridge.
        webView.addJavascriptInterface(new Bridge(), "GSDKBridge");
        setTitle(getIntent().getStringExtra(TITLE));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is no history
        // left.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        // A destroy caused by a configuration change keeps the show and skips the exit callback,
        // because the recreated screen carries on with it. current is cleared only if no newer
        // show has replaced it.
        if (show != null && !isChangingConfigurations()) {
            if (WebViewService.current == show) WebViewService.current = null;
            if (show.exit != null) show.exit.onExit();
        }
        super.onDestroy();
    }

    private void reportError(int code, String description, String url) {
        if (show != null && show.error != null) show.error.onError(code, description, url);
    }

    private final class Client extends WebViewClient {
        private final WebViewClient ssl;
        private final GsdkWebOffine offline;

        Client(WebViewClient ssl, GsdkWebOffine offline) {
            this.ssl = ssl;
            this.offline = offline;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Every request is offered to the offline packages first; under the WebViewClient
            // rule, a null answer lets the WebView fetch it from the network.
            return offline.shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors are handed whole to the SDK's SSL client, which answers through the
            // handler.
            ssl.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures are reported, so a broken image or script on an otherwise
            // loaded page stays silent.
            if (request.isForMainFrame()) reportError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            // The HTTP status becomes the error code, for example 404 with its reason phrase,
            // again for the main frame only.
            if (request.isForMainFrame()) reportError(response.getStatusCode(), response.getReasonPhrase(), request.getUrl().toString());
        }
    }

    final class Bridge {
        @JavascriptInterface
        public void call(String action, String params, String callbackId) {
            // JavaScript interface methods run on a WebView background thread, so the call moves
            // to the UI thread before it reads webView.getUrl. The answer may arrive on any
            // thread, so it moves again before evaluateJavascript. JSONObject.quote turns
            // callbackId and data into JavaScript string literals, so the page receives data as
            // text to parse, while code goes in as a bare number.
            runOnUiThread(() -> WebViewService.fromPage(WebViewActivity.this, webView.getUrl(), action, params,
                    (code, name, data) -> runOnUiThread(() -> webView.evaluateJavascript("window.gsdkBridgeCallback("
                            + JSONObject.quote(callbackId) + "," + code + "," + JSONObject.quote(data) + ")", null))));
        }
    }
}
