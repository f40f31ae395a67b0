/*
 * Exposes Firebase analytics, user identity and remote config operations to the bridge framework.
 * Each method is tagged with a call name from the constants below, and its parameters are bound by
 * their GBridgeParam names. Every method looks up IFirebaseService through ServiceManager at call
 * time instead of holding a reference, and the methods that take a context pass
 * app.getApplication(). The four remote config getters are marked sync = true and return a value,
 * while the rest are void. The tunnel string given at construction is handed back through
 * getBridgeTunnel.
 */
package com.bytedance.ttgame.module.firebase.bridge;

import android.os.Bundle;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.firebase.api.IFirebaseService;

import java.util.Iterator;

import org.json.JSONObject;

public class FirebaseModule implements BaseModule {

    private static final String TAG = "FirebaseModule";

    /**
     * Set once in the constructor and returned unchanged by getBridgeTunnel.
     */
    private String mTunnel;
    /**
     * Supplies the application context for each service call that needs one; getApplication() is
     * called again on every call rather than cached.
     */
    private IApplicationProvider app;
    private static final String SEND_ANALYTICS_EVENT = "sendAnalyticsEvent";
    private static final String SET_FIREBASE_USER_ID = "setFirebaseUserId";
    private static final String SEND_PAY_ANALYTICS_EVENT = "sendPayAnalyticsEvent";
    private static final String SET_FIREBASE_REMOTE_CONFIG_DEFAULTS = "setFirebaseRemoteConfigDefaults";
    /**
     * This bridge name matches neither the Java method it tags, setFirebaseProperty, nor the
     * service method that method calls, setUserProperty; bridge callers must use this exact
     * string.
     */
    private static final String SET_FIREBASE_USER_PROPERTY = "setFirebaseUserProperty";

    private static final String GET_REMOTE_CONFIG_STRING_VALUE = "getFirebaseRemoteConfigStringValueForKey";
    private static final String GET_REMOTE_CONFIG_BOOLEAN_VALUE = "getFirebaseRemoteConfigBooleanValueForKey";
    private static final String GET_REMOTE_CONFIG_DOUBLE_VALUE = "getFirebaseRemoteConfigDoubleValueForKey";
    private static final String GET_REMOTE_CONFIG_LONG_VALUE = "getFirebaseRemoteConfigLongValueForKey";

    public FirebaseModule(String tunnel, IApplicationProvider app) {
        mTunnel = tunnel;
        this.app = app;
    }

    @GBridgeMethod(
            callName = SEND_ANALYTICS_EVENT
    )
    public void sendAnalyticsEvent(@GBridgeParam("event") String event, @GBridgeParam("params") JSONObject datas) {
        // datas is dereferenced here, before the try block, so a null params object throws out of
        // this method instead of being logged as a warning.
        SdkLog.v(TAG, "event = " + event + " & params =" + datas.toString());
        Bundle bundle = new Bundle();
        try {
            Iterator<String> keys = datas.keys();
            while(keys.hasNext()){
                String key=keys.next();
                // Only the key "value" is stored as a number. For {"value": 4.5, "item": "gem"}
                // the bundle gets float 4.5 under "value" and the string "gem" under "item". A
                // "value" that is not numeric makes getDouble throw, and the catch then drops the
                // whole event.
                if(key.equals("value")){
                    bundle.putFloat(key,(float)datas.getDouble(key));
                }else {
                    bundle.putString(key,datas.getString(key));
                }
            }
            SdkLog.v(TAG, "bundle = " + bundle.toString());
            // The event is sent only after every key has been converted, so a failure on any key
            // means nothing is sent.
            ServiceManager.get().getService(IFirebaseService.class).sendAnalyticsEvent(app.getApplication(),event,bundle);
        } catch (Exception e) {
            // Exceptions from key conversion and from the service call both end here and are only
            // logged.
            SdkLog.w(TAG,e.toString());
        }
    }

    @GBridgeMethod(
            callName = SET_FIREBASE_USER_ID
    )
    public void setFirebaseUserId(@GBridgeParam("userId") String userId) {
        ServiceManager.get().getService(IFirebaseService.class).setFirebaseUserId(app.getApplication(),userId);
    }

    @GBridgeMethod(
            callName = SEND_PAY_ANALYTICS_EVENT
    )
    public void sendPayAnalyticsEvent(@GBridgeParam("event") String event,@GBridgeParam("value") double value,@GBridgeParam("currency") String currency) {
        SdkLog.v(TAG, "event = " + event + " & value =" + value+ " & currency = " + currency);
        // The double from the bridge is narrowed to float, which keeps about seven significant
        // digits; 1234567.89 becomes 1234567.875.
        ServiceManager.get().getService(IFirebaseService.class).sendPayAnalyticsEvent(app.getApplication(),event,(float)value,currency);
    }

    @GBridgeMethod(
            callName = SET_FIREBASE_REMOTE_CONFIG_DEFAULTS
    )
    public void setFirebaseRemoteConfigDefaults(@GBridgeParam("defaultConfig") JSONObject params) {
        SdkLog.v(TAG, "params="+params);
        // The JSON object is passed on as received; unlike sendAnalyticsEvent, no conversion
        // happens here.
        ServiceManager.get().getService(IFirebaseService.class).setFirebaseRemoteConfigDefaults(params);
    }

    @GBridgeMethod(
            callName = GET_REMOTE_CONFIG_STRING_VALUE,
            sync = true
    )
    public String getFirebaseRemoteConfigStringValueForKey(@GBridgeParam("key") String key) {
        SdkLog.v(TAG, "key="+key);
        // The getters take no context, unlike the void calls, and return whatever the service
        // gives for the key.
        return ServiceManager.get().getService(IFirebaseService.class).getFirebaseRemoteConfigStringValueForKey(key);
    }

    @GBridgeMethod(
            callName = GET_REMOTE_CONFIG_BOOLEAN_VALUE,
            sync = true
    )
    public boolean getFirebaseRemoteConfigBooleanValueForKey(@GBridgeParam("key") String key) {
        SdkLog.v(TAG, "key="+key);
        return ServiceManager.get().getService(IFirebaseService.class).getFirebaseRemoteConfigBooleanValueForKey(key);
    }

    @GBridgeMethod(
            callName = GET_REMOTE_CONFIG_DOUBLE_VALUE,
            sync = true
    )
    public double getFirebaseRemoteConfigDoubleValueForKey(@GBridgeParam("key") String key) {
        SdkLog.v(TAG, "key="+key);
        return ServiceManager.get().getService(IFirebaseService.class).getFirebaseRemoteConfigDoubleValueForKey(key);
    }

    @GBridgeMethod(
            callName = GET_REMOTE_CONFIG_LONG_VALUE,
            sync = true
    )
    public long getFirebaseRemoteConfigLongValueForKey(@GBridgeParam("key") String key) {
        SdkLog.v(TAG, "key="+key);
        return ServiceManager.get().getService(IFirebaseService.class).getFirebaseRemoteConfigLongValueForKey(key);
    }

    @Override
    public String getBridgeTunnel() {
        // Hands back the tunnel given at construction.
        return mTunnel;
    }

    @GBridgeMethod(
            callName = SET_FIREBASE_USER_PROPERTY
    )
    public void setFirebaseProperty(@GBridgeParam("propertyName") String propertyName,@GBridgeParam("propertyValue") String propertyValue){
        ServiceManager.get().getService(IFirebaseService.class).setUserProperty(app.getApplication(),propertyName,propertyValue);
    }

}
