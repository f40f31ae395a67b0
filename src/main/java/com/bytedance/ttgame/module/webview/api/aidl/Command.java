package com.bytedance.ttgame.module.webview.api.aidl;

import android.content.Context;

import java.util.Map;

/** An action the web pages may call by name; it answers through the callback. */
public interface Command {

    String name();

    void exec(Context context, Map params, IWebAidlResultCallback callback);
}
