package com.bytedance.ttgame.module.webview.api;

/** Gets the page's bridge calls that no registered command answers (params: JSON text). */
public interface IExecuteCustomCallback {
    void onCustom(String action, String params);
}
