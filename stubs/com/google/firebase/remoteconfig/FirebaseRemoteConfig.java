// Stand-in for Firebase Remote Config (not served; its host can't be had): one per Firebase app.
// Reads answer from the defaults the app set: with no Firebase host a fetch brings no values, so
// fetchAndActivate activates none.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class FirebaseRemoteConfig {

    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default app (which must be initialised). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    /** Answers whether fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        return new Task<>(false, null);
    }

    /** Replaces the defaults. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
        return new Task<>(null, null);
    }

    private synchronized String value(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public String getString(String key) {
        return value(key);
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(value(key)).matches();
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(value(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
