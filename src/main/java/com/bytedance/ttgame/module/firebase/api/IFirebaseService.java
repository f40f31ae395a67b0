/*
 * Module API over Firebase: analytics events (a plain one with a Bundle, a pay one with value and
 * currency), consent, user id and user properties, the app instance id answered through IResult,
 * and Remote Config defaults from JSON with typed getters by key.
 */
package com.bytedance.ttgame.module.firebase.api;

import android.content.Context;
import android.os.Bundle;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import org.json.JSONObject;

public interface IFirebaseService extends IModuleApi {

    void getAppInstanceId( Context activity, IResult results);

    boolean getFirebaseRemoteConfigBooleanValueForKey( String key);

    double getFirebaseRemoteConfigDoubleValueForKey( String key);

    long getFirebaseRemoteConfigLongValueForKey( String key);

    String getFirebaseRemoteConfigStringValueForKey( String key);

    void sendAnalyticsEvent( Context context, String eventName, Bundle params);

    void sendPayAnalyticsEvent( Context context, String eventName, float value, String currency);

    void setConsent( Context context, boolean isAnalyticsEnabled, boolean isAdsEnabled);

    void setFirebaseRemoteConfigDefaults( JSONObject settings);

    void setFirebaseUserId( Context context, String userId);

    void setUserProperty( Context context, String propertyName, String propertyValue);
}
