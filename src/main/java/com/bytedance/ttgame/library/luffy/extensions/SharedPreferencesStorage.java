/*
 * Stores the non-byte value types in Android SharedPreferences, one file per repo, looked up
 * afresh on each call. Writes use apply, so the in-memory value changes at once and the file is
 * written in the background.
 */
package com.bytedance.ttgame.library.luffy.extensions;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Luffy's main storage: one SharedPreferences file per repo ("luffy_" + repo) holding strings,
 * ints, longs, floats, booleans and string sets.
 */
public class SharedPreferencesStorage implements LuffyStorage {

    /**
     * Application context set by open; every other method needs it, so open must come first.
     */
    private Context context;

    @Override
    public void open(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs(String repo) {
        return context.getSharedPreferences("luffy_" + repo, Context.MODE_PRIVATE);
    }

    @Override
    public boolean accepts(Object value) {
        // This list must match the branches of put: any Set is accepted, and put writes it as a
        // string set.
        return value instanceof String || value instanceof Integer || value instanceof Long
                || value instanceof Float || value instanceof Boolean || value instanceof Set;
    }

    @Override
    public Object get(String repo, String key) {
        // An absent key gives null from the map, which Luffy reads as not stored here.
        Object value = prefs(repo).getAll().get(key);
        // The preferences' own set must not be changed: hand out a copy.
        return value instanceof Set ? new HashSet<>((Set<?>) value) : value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void put(String repo, String key, Object value) {
        SharedPreferences.Editor editor = prefs(repo).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Only sets reach this branch, since Luffy calls put only after accepts; the cast does
            // not check element types.
            editor.putStringSet(key, (Set<String>) value);
        }
        editor.apply();
    }

    @Override
    public void remove(String repo, String key) {
        prefs(repo).edit().remove(key).apply();
    }

    @Override
    public void clear(String repo) {
        prefs(repo).edit().clear().apply();
    }

    @Override
    public Map<String, Object> all(String repo) {
        // A copy, since the map from getAll must not be modified.
        return new HashMap<>(prefs(repo).getAll());
    }
}
