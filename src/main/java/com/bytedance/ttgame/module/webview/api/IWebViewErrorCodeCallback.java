package com.bytedance.ttgame.module.webview.api;

/** Told when the web screen's page fails to load: a WebViewClient ERROR_* code, or the HTTP status. */
public interface IWebViewErrorCodeCallback {
    void onError(int errorCode, String description, String url);
}
