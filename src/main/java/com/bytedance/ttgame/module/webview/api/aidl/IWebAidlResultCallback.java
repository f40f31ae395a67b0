package com.bytedance.ttgame.module.webview.api.aidl;

/** The answer of a web action: code (0 done), the action and its data (JSON text). */
public interface IWebAidlResultCallback {
    void onResult(int code, String action, String data);
}
