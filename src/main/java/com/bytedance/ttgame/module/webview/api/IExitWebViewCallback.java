package com.bytedance.ttgame.module.webview.api;

/** A web view screen callback (its methods come with the web view module). */
public interface IExitWebViewCallback {
}
