/*
 * Module API the game uses for AppsFlyer attribution: it starts tracking from an Activity, reads
 * the AppsFlyer UID, registers the conversion-data and deep-link listeners, and passes on consent
 * flags, a custom id and an uninstall token.
 */
package com.bytedance.ttgame.module.appsflyer.api;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IAppsFlyerService extends IModuleApi {

    String getAppsFlyerUID(Context context);

    void setAFDataCallback(AppsFlyerDataListener appsFlyerDataListener);

    void setAFDeepLinkDataCallback(AppsFlyerDeepLinkCallback appsFlyerDeepLinkCallback);

    void setConsent(Context context, boolean hasConsentForDataUsage, boolean hasConsentForAdsPersonalization);

    void setCustomId(String str);

    void startAppsflyer(Activity activity);

    void updateServerUninstallToken(Context context, String str);
}
