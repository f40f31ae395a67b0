/*
 * Connects the game SDK to AppsFlyer attribution. init configures the shared AppsFlyerLib instance
 * with the dev key from the raw SDK config and a conversion listener. setConsent later applies
 * GDPR or non-GDPR consent and, unless the config asked for a manual start, starts the library.
 * The listener hands conversion results to AttributionHelper and to whichever data and deep-link
 * listeners are registered when each callback fires. After consent, the AppsFlyer id is pushed
 * into the SDK config service, custom headers are refreshed, and a Firebase messaging token is
 * sent as the uninstall token.
 */
package com.bytedance.ttgame.module.appsflyer;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerConsent;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener;
import com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback;
import com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import gsdk.impl.adattribution.appsflyer.AttributionHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppsFlyerService implements IAppsFlyerService {
    public static final String TAG = "gsdk_appsflyer_service";

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * Read when an attribution callback fires, not when the listener is built, so a callback
     * registered after init still receives later results.
     */
    private AppsFlyerDeepLinkCallback appsFlyerDeepLinkCallback = null;
    private AppsFlyerDataListener appsFlyerDataListener = null;
    /**
     * Set only by init when af_use_new is "2"; setConsent then skips starting the library, and
     * startAppsflyer has to be called instead.
     */
    private boolean isUseNew = false;
    /**
     * Codes are compared case-insensitively against the locale's country in isEUCountry.
     */
    private final String[] EU_COUNTRIES = {"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR",
            "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"};

    public void init(final Context context, SdkConfig sdkConfig) {
        // The dev key itself is not written to the log
        Log.d(TAG, "AppsFlyer init, af_def_key=" + (TextUtils.isEmpty(sdkConfig.rawConfig.optString("af_dev_key")) ? "empty" : "***"));
        AttributionHelper.logger.d(TAG,"AppsFlyer isUseNew="+sdkConfig.rawConfig.optString("af_use_new"));
        // optString returns an empty string for a missing key, so equalsIgnoreCase never sees
        // null; any value other than "2" keeps the automatic start in setConsent.
        if(sdkConfig.rawConfig.optString("af_use_new").equalsIgnoreCase("2")){
            isUseNew = true;
            Log.e(TAG,"appsflyer 需要手动调用start初始化");
        }
        /**
         * Set isDebug to true to see AppsFlyer debug logs
         */
        AppsFlyerLib.getInstance()
                .setDebugLog(ModuleManager.INSTANCE.getService(IMainInternalService.class).isDebug());
        setAndroidID(context);
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // AttributionHelper receives the data before the game's listener, so its report
                // happens even when no listener is registered.
                AttributionHelper.reportConversionData(context,conversionData);
                if (appsFlyerDataListener != null) {
                    appsFlyerDataListener.onConversionDataSuccess(conversionData);
                }
                for (String attrName : conversionData.keySet()) {
                    Log.d(TAG, "onConversionDataSuccess: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                AttributionHelper.reportConversionDataFail(context,errorMessage);
                if (appsFlyerDataListener != null) {
                    appsFlyerDataListener.onConversionDataFail(errorMessage);
                }
                Log.v(TAG, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d(TAG, "onAppOpenAttribution: " + attrName + " = " + attributionData.get(attrName));
                }

                // Only these two keys reach the deep-link callback; a key absent from
                // attributionData is stored with a null value, which HashMap accepts.
                Map<String, String> deepLinkResult = new HashMap<>();
                try {
                    deepLinkResult.put("link", attributionData.get("link"));
                    deepLinkResult.put("deep_link_value", attributionData.get("deep_link_value"));

                } catch (Throwable e) {
                    Log.e(TAG, e.getMessage());
                }
                if (appsFlyerDeepLinkCallback != null) {
                    appsFlyerDeepLinkCallback.onAppsFlyerDeepLinking(deepLinkResult);
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.e(TAG, "error onAttributionFailure : " + errorMessage);
                if (appsFlyerDataListener != null) {
                    appsFlyerDataListener.onAttributionFailure(errorMessage);
                }
            }
        };

        // A missing af_dev_key reaches the library as an empty string, because optString
        // substitutes "" for an absent key.
        AppsFlyerLib.getInstance().init
                (sdkConfig.rawConfig.optString("af_dev_key"), conversionListener,
                        context.getApplicationContext());



    }

    /**
     * Hands the device's Android id to AppsFlyer only when it is non-empty and is neither "0" nor
     * sixteen zeros; otherwise this method enables no Android id collection.
     */
    private void setAndroidID(Context context) {
        final String ANDROID_ID = AttributionHelper.getAndroidId(context);
        if (StringUtils.isEmpty(ANDROID_ID) || ANDROID_ID.equals("0") || ANDROID_ID.equals("0000000000000000")) {
            return;
        }
        AttributionHelper.logger.d(TAG,ANDROID_ID);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().setAndroidIdData(ANDROID_ID);
    }

    @Override
    public String getAppsFlyerUID(Context context) {
        moduleApiMonitor.onApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "getAppsFlyerUID", new String[]{"android.content.Context"}, "java.lang.String");
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }

    @Override
    @InternalApi
    public void updateServerUninstallToken(Context context, String token) {
        moduleApiMonitor.onApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "updateServerUninstallToken", new String[]{"android.content.Context", "java.lang.String"}, "void");
        AttributionHelper.logger.v(TAG,"updateServerUninstallToken="+token);
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token);
    }

    @Override
    public void setAFDeepLinkDataCallback(AppsFlyerDeepLinkCallback appsFlyerDeepLinkCallback) {
        moduleApiMonitor.onApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setAFDeepLinkDataCallback", new String[]{"com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDeepLinkCallback"}, "void");
        this.appsFlyerDeepLinkCallback = appsFlyerDeepLinkCallback;
    }

    @Override
    public void setAFDataCallback(AppsFlyerDataListener appsFlyerDataListener) {
        moduleApiMonitor.onApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setAFDataCallback", new String[]{"com.bytedance.ttgame.module.appsflyer.api.AppsFlyerDataListener"}, "void");
        this.appsFlyerDataListener = appsFlyerDataListener;
    }

    /**
     * On API 33 and above, the first per-app locale, when one is set, takes the place of the
     * default locale. For fr_FR the country "FR" matches and the result is true; a language-only
     * locale such as "fr" has an empty country, so the result is false.
     */
    public boolean isEUCountry(Context context) {
        Locale locale = Locale.getDefault();
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleList appLocales = ModuleManager.INSTANCE.getAppContext()
                    .getSystemService(LocaleManager.class).getApplicationLocales();
            // Without a per-app locale the list is empty; keep the default locale then
            if (!appLocales.isEmpty()) {
                locale = appLocales.get(0);
            }
        }
        String countryCode = locale.getCountry();
        AttributionHelper.logger.d(TAG, "isEUCountry_getCountry: " + countryCode);
        for (String country : EU_COUNTRIES) {
            if (country.equalsIgnoreCase(countryCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setConsent(Context context, boolean noConsentForDataUsage, boolean noConsentForAdsPersonalization) {
        moduleApiMonitor.onApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setConsent", new String[]{"android.content.Context", "boolean", "boolean"}, "void");
        boolean isEUCountry = isEUCountry(context);
        AppsFlyerConsent afc = null;
        // EU users get a GDPR consent object built from both flags; all others get the non-GDPR
        // form, which takes no flags.
        if (isEUCountry) {
            afc = AppsFlyerConsent.forGDPRUser(noConsentForDataUsage, noConsentForAdsPersonalization);
            AttributionHelper.logger.d(TAG, "setConsent: forGDPRUser");
            Log.i(TAG,"setConsent: forGDPRUse");
        } else {
            afc = AppsFlyerConsent.forNonGDPRUser();
            AttributionHelper.logger.d(TAG, "setConsent: forNonGDPRUser");
            Log.i(TAG,"setConsent: forNonGDPRUser");
        }

        // Consent is applied only outside the EU or when the first flag is true. For an EU user
        // calling with (false, true), the consent object is built but neither applied nor followed
        // by a start.
        if (!isEUCountry || noConsentForDataUsage ) {
            AppsFlyerLib.getInstance().setConsentData(afc);
            Log.e(TAG,"isUseNew = "+isUseNew);
            // When init saw af_use_new "2", the start is left to startAppsflyer; otherwise
            // AttributionHelper's pre-start hook runs right before start.
            if(!isUseNew){
                AttributionHelper.onBeforeStart(context);
                AppsFlyerLib.getInstance().start(context);
            }
        }
        //appsflyerUID赋值扩展信息
        // The id is null while AppsFlyer has none; the config service takes only a known one.
        String afUid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        if (afUid != null) ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setAppsFlyerUID(afUid);
        // Runs whether or not consent was applied or the library started above, as does the token
        // upload that follows.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).
                appLogUpdateCustomHeaders();
        //向AppsFlyer 更新token
        sendFirebaseTokenToAppsFlyer(context.getApplicationContext());

    }

    /**
     * A null or empty id is only logged, and this call then makes no AppsFlyer call at all.
     */
    @Override
    public void setCustomId(String id) {
        moduleApiMonitor.onApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "setCustomId", new String[]{"java.lang.String"}, "void");
        if (TextUtils.isEmpty(id)) {
            Log.e(TAG,"customid = null");
        } else {
            AppsFlyerLib.getInstance().setCustomerUserId(id);
            Log.i(TAG,"customid = "+id);
        }

    }

    /**
     * Manual start path for when af_use_new is "2"; it runs the same pre-start hook as setConsent
     * but applies no consent itself.
     */
    @Override
    public void startAppsflyer(Activity activity) {
        moduleApiMonitor.onApiEnter("adattribution:impl:appsflyer", "com.bytedance.ttgame.module.appsflyer.api.IAppsFlyerService", "com.bytedance.ttgame.module.appsflyer.AppsFlyerService", "startAppsflyer", new String[]{"android.app.Activity"}, "void");

        Log.i(TAG," call startAppsflyer");
        AttributionHelper.onBeforeStart(activity);
        AppsFlyerLib.getInstance().start(activity);
    }

    /**
     * Receives the application context from setConsent. It initializes Firebase, then fetches the
     * token asynchronously, so setConsent returns before the token reaches AppsFlyer. A failed
     * fetch is only logged, and a null token is skipped. This does what updateServerUninstallToken
     * does, but without its monitor report.
     */
    private void sendFirebaseTokenToAppsFlyer(final Context context) {
        FirebaseApp.initializeApp(context);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    AttributionHelper.logger.v(TAG,"Fetching FCM registration token failed +"+task.getException());
                    return;
                }
                // Get new FCM registration token
                if(task.getResult()!=null){
                    String token = task.getResult();
                    AttributionHelper.logger.v(TAG,"token="+token);
                    AppsFlyerLib.getInstance().updateServerUninstallToken(context, token);
                }

            }
        });
    }

}
