package com.bytedance.ttgame.module.appsflyer.api;

import java.util.Map;

/** The game's listener for AppsFlyer's install conversion data. */
public interface AppsFlyerDataListener {

    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAttributionFailure(String errorMessage);
}
