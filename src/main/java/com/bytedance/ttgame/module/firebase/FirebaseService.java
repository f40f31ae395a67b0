/*
 * Connects the SDK to Firebase Analytics and Firebase Remote Config. init initializes the Firebase
 * app first. It then sends the app instance ID to the SDK's server log once the lookup succeeds,
 * and starts a remote config fetch whose completion logs prediction events for flags that are
 * switched on. The public interface methods each report their entry to moduleApiMonitor and then
 * call Firebase directly. sendPayAnalyticsEvent waits for a cached coefficient and funnels into
 * sendAnalyticsEvent with a scaled value; the coefficient field, written from that cache listener,
 * is the only mutable state.
 */
package com.bytedance.ttgame.module.firebase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.firebase.api.IFirebaseService;
import com.bytedance.ttgame.module.firebase.api.IResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseService implements IFirebaseService {

    /**
     * Cache key for the pay-event coefficient, read with optDouble in sendPayAnalyticsEvent, where
     * a missing value yields 0.0 and suppresses the event.
     */
    private static final String SETTINGS_ID = "firebase_coefficient";

    /**
     * Key in the SDK's raw config whose JSON object maps remote config boolean keys to analytics
     * event names; for example {"flag_a":"event_a"} logs event_a when flag_a is true.
     */
    public static final String CONFIG_EXTENSION = "gsdk_prediction_extension";
    /**
     * Fixed churn and spend pairs: when the remote config boolean under each *_KEY is true, the
     * matching *_EVENT name is logged with an empty Bundle.
     */
    public static final String REMOTE_CONFIG_CHURN_KEY = "gsdk_prediction_churn_key";
    public static final String REMOTE_CONFIG_CHURN_EVENT = "gsdk_prediction_churn_event";
    public static final String REMOTE_CONFIG_SPEND_KEY = "gsdk_prediction_spend_key";
    public static final String REMOTE_CONFIG_SPEND_EVENT = "gsdk_prediction_spend_event";
    public static final String TAG = "gsdk_firebase_service";

    /**
     * Looked up once when the service is constructed; several methods below use android.util.Log
     * directly, so not all messages pass through this service.
     */
    private IGLogService logService = ModuleManager.INSTANCE.getService(IGLogService.class);


    /**
     * Holds the last coefficient read by the cache listener; it is only read inside that same
     * listener, right after being written.
     */
    private double coefficient;

    /**
     * Each public interface method reports its entry here with onApiEnter, passing the module key,
     * class names, method name, parameter types and return type.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    public void init(Context context, SdkConfig param) {
        // Uses the application context rather than the passed one, so a short-lived Activity given
        // to init is not what the Firebase app is built on.
        FirebaseApp.initializeApp(context.getApplicationContext());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The app instance ID arrives asynchronously; a failed task or a null result ends the
        // callback without sending anything.
        firebaseAnalytics.getAppInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful() || null == task.getResult()) {
                return;
            }
            sendAppInstanceId(task.getResult());
        });
        // optJSONObject returns null when the extension key is missing or is not an object, which
        // sendFirebasePrediction treats as having no extra events.
        sendFirebasePrediction(context, param.rawConfig.optJSONObject(CONFIG_EXTENSION));
    }

    /**
     * Fetches and activates remote config, then logs, in the completion callback, each prediction
     * event whose boolean flag is true. Flags are read only after the task succeeds; on failure an
     * error is logged and no events are sent.
     */
    private void sendFirebasePrediction(Context context, JSONObject extension) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (!task.isSuccessful()) {
                    logService.e(TAG, "get firebase remote config failed");
                    return;
                }
                if (remoteConfig.getBoolean(REMOTE_CONFIG_CHURN_KEY)) {
                    FirebaseAnalytics.getInstance(context).logEvent(REMOTE_CONFIG_CHURN_EVENT, new Bundle());
                }
                if (remoteConfig.getBoolean(REMOTE_CONFIG_SPEND_KEY)) {
                    FirebaseAnalytics.getInstance(context).logEvent(REMOTE_CONFIG_SPEND_EVENT, new Bundle());
                }
                if (null != extension) {
                    // Each extension entry is checked on its own: for {"flag_a":"event_a"},
                    // event_a is logged only when getBoolean("flag_a") is true. A key with neither
                    // a fetched value nor a default from setFirebaseRemoteConfigDefaults reads as
                    // false.
                    Iterator<String> keyIterator = extension.keys();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        String event = extension.optString(key);
                        if (remoteConfig.getBoolean(key)) {
                            FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
                        }
                    }
                }
                // Debug builds only: logs a test event named by the remote string gsdk_test_key,
                // and falls back to the name gsdk_test_value when that string is empty.
                if(ModuleManager.INSTANCE.getService(IMainInternalService.class).isDebug()){
                    String value = remoteConfig.getString("gsdk_test_key");
                    if (TextUtils.isEmpty(value)){
                        value = "gsdk_test_value";
                    }
                    logService.d(TAG, "gsdk_firebase_test:" + value);
                    FirebaseAnalytics.getInstance(context).logEvent(value, new Bundle());
                }
            }
        });
    }

    @Override
    public void sendAnalyticsEvent(Context context, String name, Bundle params) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "sendAnalyticsEvent", new String[]{"android.content.Context", "java.lang.String", "android.os.Bundle"}, "void");
        // Events with an empty Bundle are dropped, so a name without parameters is never logged
        // through this method; a null Bundle throws NullPointerException here.
        if(params.isEmpty()) return;
        FirebaseAnalytics.getInstance(context).logEvent(name,params);
    }

    @Override
    public void sendPayAnalyticsEvent(Context context, String name, float value, String currency) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "sendPayAnalyticsEvent", new String[]{"android.content.Context", "java.lang.String", "float", "java.lang.String"}, "void");
        // The event is not sent now but from the cache listener for SETTINGS_ID, and only when the
        // cached coefficient is non-zero. Example: value 20.0 with coefficient 0.5 logs value
        // 10.0, while with no cached setting optDouble gives 0.0 and nothing is sent. If
        // ICacheService is unavailable, the call does nothing.
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        if(cacheService != null) {
            cacheService.addRemoteUpdateListener(SETTINGS_ID, () -> {
                double coefficient = cacheService.optDouble(SETTINGS_ID, 0.0);
                this.coefficient = coefficient;
                if(this.coefficient != 0.0) {
                    // The coefficient is narrowed to float before scaling. The call goes through
                    // sendAnalyticsEvent, which reports its own entry again. The bundle built here
                    // always holds three entries, so the empty check there never drops it.
                    sendAnalyticsEvent(context, name, constructEventParams(value, (float)coefficient, currency));
                }
            }, true);
        }
    }

    /**
     * Scales the paid amount by the coefficient in float arithmetic, for example 4.99 times 2.0
     * gives about 9.98, and stamps the current wall-clock time in milliseconds.
     */
    private Bundle constructEventParams(float value, float coefficient, String currency){
        Bundle paramBundle = new Bundle();
        paramBundle.putFloat("value", value * coefficient);
        paramBundle.putString("currency", currency);
        paramBundle.putLong("event_timestamp", System.currentTimeMillis());
        return paramBundle;
    }

    /**
     * Sends the ID to the SDK's own log channel as event firebase_to_server with a fixed
     * growth_deepevent field; any exception while building or sending is caught and only its
     * message is logged.
     */
    private void sendAppInstanceId(String appInstanceId) {
        JSONObject data = new JSONObject();
        try {
            data.put("app_instance_id", appInstanceId);
            data.put("growth_deepevent", "3");
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("firebase_to_server", data);
        } catch (Exception e) {
            logService.e(TAG, e.getMessage());
        }
    }


    @Override
    public void setFirebaseRemoteConfigDefaults(JSONObject jsonObject) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "setFirebaseRemoteConfigDefaults", new String[]{"org.json.JSONObject"}, "void");
        // Copies every top-level name of the JSON object into a map; a name whose value cannot be
        // read is logged and skipped while the others are kept. names() returns null for an empty
        // object, and an empty map is then still passed to setDefaultsAsync.
        Map<String, Object> defaultsMap = new HashMap<>();
        JSONArray nameArray = jsonObject.names();
        if (null != nameArray) {
            for (int i = 0; i < nameArray.length(); i++) {
                try {
                    String name = nameArray.getString(i);
                    defaultsMap.put(name, jsonObject.get(name));
                } catch (Throwable t) {
                    logService.e(TAG, t.getMessage());
                }
            }
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaultsMap);
    }

    @Override
    public String getFirebaseRemoteConfigStringValueForKey(String key) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "getFirebaseRemoteConfigStringValueForKey", new String[]{"java.lang.String"}, "java.lang.String");
        // This getter and the three below read whatever values the last activated fetch or the
        // defaults supplied; they never start a fetch themselves.
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    @Override
    public boolean getFirebaseRemoteConfigBooleanValueForKey(String key) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "getFirebaseRemoteConfigBooleanValueForKey", new String[]{"java.lang.String"}, "boolean");
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    @Override
    public double getFirebaseRemoteConfigDoubleValueForKey(String key) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "getFirebaseRemoteConfigDoubleValueForKey", new String[]{"java.lang.String"}, "double");
        return FirebaseRemoteConfig.getInstance().getDouble(key);
    }

    @Override
    public long getFirebaseRemoteConfigLongValueForKey(String key) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "getFirebaseRemoteConfigLongValueForKey", new String[]{"java.lang.String"}, "long");
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    @Override
    public void setConsent(Context activity, boolean ANALYTICS_STORAGE, boolean AD_STORAGE) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "setConsent", new String[]{"android.content.Context", "boolean", "boolean"}, "void");
        // Both consent types are set on every call, each to GRANTED or DENIED from its own flag,
        // so Firebase always receives an explicit status for both.
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        if (ANALYTICS_STORAGE) {
            consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,FirebaseAnalytics.ConsentStatus.GRANTED);
        } else {
            consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,FirebaseAnalytics.ConsentStatus.DENIED);
        }
        if (AD_STORAGE) {
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE,FirebaseAnalytics.ConsentStatus.GRANTED);
        } else {
            consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE,FirebaseAnalytics.ConsentStatus.DENIED);
        }

        FirebaseAnalytics.getInstance(activity).setConsent(consentSettings);
        logService.d(TAG, "ANALYTICS_STORAGE: " + ANALYTICS_STORAGE + "   AD_STORAGE: " + AD_STORAGE);

        Log.i(TAG, "getAppInstanceId after consent");
        // After consent is applied, the app instance ID is fetched again and resent to the server
        // log; unlike in init, a failure here is logged rather than ignored.
        FirebaseAnalytics.getInstance(activity).getAppInstanceId().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                String appInstanceId = task.getResult();
                Log.i(TAG, "getAppInstanceId ：" + appInstanceId);
                sendAppInstanceId(appInstanceId);
            } else {
                Log.i(TAG, "getAppInstanceId ： error");
            }
        });


    }

    @Override
    public void setFirebaseUserId(Context context, String id) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "setFirebaseUserId", new String[]{"android.content.Context", "java.lang.String"}, "void");
        // TextUtils.isEmpty treats both null and "" as empty, so neither value changes the
        // Firebase user ID through this method.
        if(TextUtils.isEmpty(id)){
            Log.e(TAG, "userid is null");
            return;
        }
        FirebaseAnalytics.getInstance(context).setUserId(id);
        Log.i(TAG,"firebase setuserid :" + id);
    }

    @Override
    public void setUserProperty(Context context, String key, String value) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "setUserProperty", new String[]{"android.content.Context", "java.lang.String", "java.lang.String"}, "void");
        // Unlike setFirebaseUserId, this method checks neither key nor value; both go to Firebase
        // unchanged.
        FirebaseAnalytics.getInstance(context).setUserProperty(key, value);
        Log.i(TAG,"firebase setUserProperty :" + key);
    }

    @Override
    public void getAppInstanceId(Context context, IResult result) {
        moduleApiMonitor.onApiEnter("adattribution:impl:firebase", "com.bytedance.ttgame.module.firebase.api.IFirebaseService",
                "com.bytedance.ttgame.module.firebase.FirebaseService", "getAppInstanceId", new String[]{"android.content.Context", "com.bytedance.ttgame.module.firebase.api.IResult"}, "void");
        // The result is delivered asynchronously through IResult: onSuccess with a non-null ID,
        // otherwise onFailed with the exception's message. onFailed gets null when the task failed
        // without an exception or succeeded with a null result.
        FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful() && task.getResult() != null) {
                    String appInstanceId = task.getResult();
                    result.onSuccess(appInstanceId);
                } else {
                    result.onFailed(task.getException() == null ? null : task.getException().getMessage());
                }
            }
        });
    }
}
