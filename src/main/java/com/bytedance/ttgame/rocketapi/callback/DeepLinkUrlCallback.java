package com.bytedance.ttgame.rocketapi.callback;

/** Receives the URL of a deep link the app was opened with. */
public interface DeepLinkUrlCallback {
    void onResult(String url);
}
