/*
 * Wraps an AppsFlyerService it creates itself and implements IAppsFlyerService by forwarding each
 * call unchanged. Before forwarding, it reports the call as a proxy entry through the wrapped
 * instance's monitor, and the wrapped method then reports its own entry, so each call is recorded
 * once on each side. The wrapper defines no init, so setup with an SdkConfig has to go through the
 * instance returned by getProxy.
 */
package com.bytedance.ttgame.module.appsflyer;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;

public class Proxy__AppsFlyerService implements IAppsFlyerService {
    private AppsFlyerService proxy;
    public Proxy__AppsFlyerService() {
        proxy = new AppsFlyerService();
    }


    /**
     * Gives direct access to the wrapped service; calls made on it skip the proxy-side report.
     */
    public IAppsFlyerService getProxy() {
        return proxy;
    }

    /**
     * Returns the wrapped service's result as is, after the proxy-side report.
     */
    @Override
    public String getAppsFlyerUID(Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "getAppsFlyerUID", new String[]{"android.content.Context"}, "java.lang.String");
        return proxy.getAppsFlyerUID(context);
    }

    @Override
    public void setAFDataCallback(AppsFlyerDataListener appsFlyerDataListener) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setAFDataCallback", new String[]{"com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener"}, "void");
        proxy.setAFDataCallback(appsFlyerDataListener);
    }

    @Override
    public void setAFDeepLinkDataCallback(AppsFlyerDeepLinkCallback appsFlyerDeepLinkCallback) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setAFDeepLinkDataCallback", new String[]{"com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback"}, "void");
        proxy.setAFDeepLinkDataCallback(appsFlyerDeepLinkCallback);
    }

    /**
     * z and z1 are passed in order as noConsentForDataUsage and noConsentForAdsPersonalization. z
     * alone also decides, for EU users, whether consent is applied and the library started, so
     * swapping them changes that outcome.
     */
    @Override
    public void setConsent(Context context, boolean z, boolean z1) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setConsent", new String[]{"android.content.Context", "boolean", "boolean"}, "void");
        proxy.setConsent(context, z, z1);
    }

    /**
     * Forwarded as is; null or empty ids are filtered inside AppsFlyerService.setCustomId, not
     * here.
     */
    @Override
    public void setCustomId(String str) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setCustomId", new String[]{"java.lang.String"}, "void");
        proxy.setCustomId(str);
    }

    /**
     * The manual start used under af_use_new "2" also passes through here; the proxy adds nothing
     * but its report.
     */
    @Override
    public void startAppsflyer(Activity activity) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "startAppsflyer", new String[]{"android.app.Activity"}, "void");
        proxy.startAppsflyer(activity);
    }

    @Override
    public void updateServerUninstallToken(Context context, String str) {
        proxy.moduleApiMonitor.onProxyApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "updateServerUninstallToken", new String[]{"android.content.Context", "java.lang.String"}, "void");
        proxy.updateServerUninstallToken(context, str);
    }

}
