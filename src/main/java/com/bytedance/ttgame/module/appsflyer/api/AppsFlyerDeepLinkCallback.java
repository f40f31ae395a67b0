package com.bytedance.ttgame.module.appsflyer.api;

import java.util.Map;

/** The game's callback for an app open from an AppsFlyer link: "link" and "deep_link_value". */
public interface AppsFlyerDeepLinkCallback {

    void onAppsFlyerDeepLinking(Map<String, String> deepLinkResult);
}
