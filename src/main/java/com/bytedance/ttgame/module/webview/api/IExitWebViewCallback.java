package com.bytedance.ttgame.module.webview.api;

/** Told when the web screen closes. */
public interface IExitWebViewCallback {
    void onExit();
}
