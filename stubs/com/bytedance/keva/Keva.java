// Stand-in for the vendor's key-value store library (keva): one named repo over SharedPreferences
// (file "keva_<name>"), opened with the context given to KevaBuilder.
package com.bytedance.keva;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class Keva {
    private final SharedPreferences prefs;

    private Keva(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** mode is accepted for the real library's single/multi-process choice. */
    public static Keva getRepo(String name, int mode) {
        Context context = KevaBuilder.getInstance().getContext();
        if (context == null) {
            throw new IllegalStateException("KevaBuilder has no context");
        }
        return new Keva(context.getSharedPreferences("keva_" + name, Context.MODE_PRIVATE));
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void storeInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void storeStringJustDisk(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public int count() {
        return prefs.getAll().size();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
