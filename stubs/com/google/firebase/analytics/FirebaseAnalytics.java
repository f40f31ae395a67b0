// Stand-in for Firebase Analytics (not served; its host can't be had): one per application, it
// keeps the events, user id, user properties and consent it is given, for the app to read back.
// The app-instance id is made once; while analytics storage is denied, asking for it fails.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAnalytics {

    public enum ConsentType { ANALYTICS_STORAGE, AD_STORAGE }

    public enum ConsentStatus { GRANTED, DENIED }

    private static FirebaseAnalytics instance;

    private final Context context;
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");
    private final List<Pair<String, Bundle>> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);
    private String userId;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, new Bundle(params)));
    }

    public synchronized void setConsent(Map<ConsentType, ConsentStatus> settings) {
        consent.putAll(settings);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public synchronized Task<String> getAppInstanceId() {
        return consent.get(ConsentType.ANALYTICS_STORAGE) == ConsentStatus.DENIED
                ? new Task<>(null, new IllegalStateException("analytics storage is denied"))
                : new Task<>(appInstanceId, null);
    }

    /** The events logged so far, oldest first: name and parameters. */
    public synchronized List<Pair<String, Bundle>> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getUserProperty(String name) {
        return userProperties.get(name);
    }

    public synchronized ConsentStatus getConsent(ConsentType type) {
        return consent.get(type);
    }
}
