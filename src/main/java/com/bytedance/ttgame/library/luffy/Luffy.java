/*
 * Keeps typed key-value data across an ordered list of storages and refreshes one repo from remote
 * settings. init opens and publishes the storages, and get, put, getAll and clear then walk them
 * in order, main storage first. update hands fetch to the executor; fetch writes the merged
 * settings through put as JSON text, which the opt* readers parse back. fetch and init share the
 * instance lock, so no fetch runs while storages are being replaced.
 */
package com.bytedance.ttgame.library.luffy;

import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.library.luffy.extensions.LuffyStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Luffy: the SDK's key-value cache and remote settings.
 * <p>
 * Values live in repos. Each value goes to the first storage (main, then the secondaries) that can
 * hold its type, and is removed from the others; reads take the first storage that has the key.
 * Nothing is kept before {@link #init}.
 * <p>
 * {@link #update()} runs the settings requests on the executor (main process only). When one of
 * them answers, the merged settings (later requests over earlier ones) replace the repo
 * "_gsdk_remote_config_repo", each value as its JSON text; the opt* methods read them. Then every
 * listener whose key changed is told, and every listener that asked for forced updates.
 */
public final class Luffy {

    private static final String TAG = "Luffy";
    private static final String REMOTE_REPO = "_gsdk_remote_config_repo";
    private static final Luffy INSTANCE = new Luffy();

    /**
     * Null until init; update does nothing while it is null.
     */
    private volatile LuffyConfig config;
    /**
     * Empty until init, so earlier reads give defaults and writes are dropped.
     */
    private volatile List<LuffyStorage> storages = Collections.emptyList();
    /**
     * Copy-on-write lists, so fetch can iterate them while other threads add listeners.
     */
    private final Map<String, List<Listener>> listeners = new ConcurrentHashMap<>();

    /**
     * force makes fetch call the listener after every answered fetch, even when its key's value is
     * unchanged.
     */
    private static final class Listener {
        final IRemoteUpdateListener listener;
        final boolean force;

        Listener(IRemoteUpdateListener listener, boolean force) {
            this.listener = listener;
            this.force = force;
        }
    }

    public static Luffy getInstance() {
        return INSTANCE;
    }

    /**
     * Opens each storage before publishing the list, so no reader sees an unopened one;
     * mainStorage must be set, since it is opened unconditionally.
     */
    public synchronized void init(Context context, LuffyConfig config) {
        List<LuffyStorage> list = new ArrayList<>();
        list.add(config.mainStorage);
        list.addAll(config.secondaryStorages);
        for (LuffyStorage storage : list) {
            storage.open(context);
        }
        this.config = config;
        storages = list;
    }

    private Object get(String repo, String key) {
        for (LuffyStorage storage : storages) {
            Object value = storage.get(repo, key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /** A null value removes the key. */
    private void put(String repo, String key, Object value) {
        // Only the first accepting storage gets the value and every other one drops the key: with
        // [preferences, blob], putting bytes under a key that held a string removes the string and
        // writes the blob row. A null value is accepted by none, so it is removed everywhere.
        boolean kept = false;
        for (LuffyStorage storage : storages) {
            if (!kept && value != null && storage.accepts(value)) {
                storage.put(repo, key, value);
                kept = true;
            } else {
                storage.remove(repo, key);
            }
        }
    }

    /** The stored value when it has the asked type, else the default. */
    private <T> T typed(String repo, String key, Class<T> type, T defValue) {
        // A type mismatch also gives the default: an Integer stored by putInt and read through
        // getLong returns defValue.
        Object value = get(repo, key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }

    public Map<String, Object> getAll(String repo) {
        // On a duplicate key the later storage's value wins.
        Map<String, Object> all = new HashMap<>();
        for (LuffyStorage storage : storages) {
            all.putAll(storage.all(repo));
        }
        return all;
    }

    public String getString(String repo, String key, String defValue) {
        return typed(repo, key, String.class, defValue);
    }

    public Integer getInt(String repo, String key, int defValue) {
        return typed(repo, key, Integer.class, defValue);
    }

    public Long getLong(String repo, String key, long defValue) {
        return typed(repo, key, Long.class, defValue);
    }

    public Float getFloat(String repo, String key, float defValue) {
        return typed(repo, key, Float.class, defValue);
    }

    public Boolean getBoolean(String repo, String key, boolean defValue) {
        return typed(repo, key, Boolean.class, defValue);
    }

    public byte[] getBytes(String repo, String key, byte[] defValue) {
        return typed(repo, key, byte[].class, defValue);
    }

    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String repo, String key, Set<String> defValues) {
        return typed(repo, key, Set.class, defValues);
    }

    public void putString(String repo, String key, String value) {
        put(repo, key, value);
    }

    public void putInt(String repo, String key, int value) {
        put(repo, key, value);
    }

    public void putLong(String repo, String key, long value) {
        put(repo, key, value);
    }

    public void putFloat(String repo, String key, float value) {
        put(repo, key, value);
    }

    public void putBoolean(String repo, String key, boolean value) {
        put(repo, key, value);
    }

    public void putBytes(String repo, String key, byte[] value) {
        put(repo, key, value);
    }

    public void putStringSet(String repo, String key, Set<String> values) {
        // A copy is stored, so later changes to the caller's set don't reach it.
        put(repo, key, values == null ? null : new HashSet<>(values));
    }

    public void remove(String repo, String key) {
        put(repo, key, null);
    }

    public boolean contains(String repo, String key) {
        return get(repo, key) != null;
    }

    public void clear(String repo) {
        for (LuffyStorage storage : storages) {
            storage.clear(repo);
        }
    }

    /** The remote setting as a one-key JSON object, so the opt* reads follow org.json's rules. */
    private JSONObject remote(String key) {
        // An absent or unparsable value leaves the holder empty, so each opt* reader returns its
        // fallback.
        JSONObject holder = new JSONObject();
        Object text = get(REMOTE_REPO, key);
        try {
            if (text != null) {
                // Reverses the encoding in fetch: the stored text "on" with its quotes becomes the
                // string on, and the text 3 becomes the number 3.
                holder.put(key, new JSONTokener(text.toString()).nextValue());
            }
        } catch (JSONException e) {
            Log.w(TAG, "bad remote setting " + key, e);
        }
        return holder;
    }

    public JSONObject optJsonObject(String key) {
        return remote(key).optJSONObject(key);
    }

    public JSONArray optJsonArray(String key) {
        return remote(key).optJSONArray(key);
    }

    public String optString(String key, String fallback) {
        return remote(key).optString(key, fallback);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return remote(key).optBoolean(key, fallback);
    }

    public double optDouble(String key, double fallback) {
        return remote(key).optDouble(key, fallback);
    }

    public int optInt(String key, int fallback) {
        return remote(key).optInt(key, fallback);
    }

    public long optLong(String key, long fallback) {
        return remote(key).optLong(key, fallback);
    }

    /**
     * Each call adds an entry, so a listener added twice is called twice.
     */
    public void addRemoteUpdateListener(String key, IRemoteUpdateListener listener, boolean isCareAboutForceUpdate) {
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(new Listener(listener, isCareAboutForceUpdate));
    }

    public void update() {
        // Read once so the check and the executor call see the same config.
        LuffyConfig current = config;
        if (current == null || !current.mainProcess) {
            return;
        }
        current.executor.execute(() -> fetch(current));
    }

    /**
     * Listeners are called on the executor's thread while this lock is held.
     */
    private synchronized void fetch(LuffyConfig current) {
        JSONObject settings = new JSONObject();
        boolean answered = false;
        // A key from a later request overwrites an earlier one's; a failing request, or one
        // returning null, is logged and skipped.
        for (ILuffyRequest request : current.requests) {
            try {
                JSONObject part = request.request();
                for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    settings.put(key, part.get(key));
                }
                answered = true;
            } catch (Exception e) {
                Log.w(TAG, "settings request failed", e);
            }
        }
        // With no answer, or no requests, the stored settings stay; one answer, even an empty
        // object, replaces them all.
        if (!answered) {
            return;
        }
        Map<String, Object> old = getAll(REMOTE_REPO);
        clear(REMOTE_REPO);
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = settings.opt(key);
            // Strings are quoted so they parse back as strings; objects, arrays, numbers and
            // booleans keep their JSON text.
            put(REMOTE_REPO, key, value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value));
        }
        for (Map.Entry<String, List<Listener>> entry : listeners.entrySet()) {
            // The stored text before and after is compared; a key that appeared or vanished counts
            // as changed.
            boolean changed = !Objects.equals(old.get(entry.getKey()), get(REMOTE_REPO, entry.getKey()));
            for (Listener listener : entry.getValue()) {
                if (changed || listener.force) {
                    listener.listener.onRemoteUpdate();
                }
            }
        }
    }
}
