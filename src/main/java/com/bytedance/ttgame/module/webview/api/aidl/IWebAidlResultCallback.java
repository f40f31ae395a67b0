package com.bytedance.ttgame.module.webview.api.aidl;

/** A web command / its result callback (their methods come with the web view module). */
public interface IWebAidlResultCallback {
}
