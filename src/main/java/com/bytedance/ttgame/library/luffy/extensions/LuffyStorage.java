package com.bytedance.ttgame.library.luffy.extensions;

import android.content.Context;

import java.util.Map;

/** A place where Luffy keeps the values of its repos (a repo is a named set of keys). */
public interface LuffyStorage {

    void open(Context context);

    /** Whether this storage can hold a value of this type. */
    boolean accepts(Object value);

    /** The value, or null when the repo has no such key. */
    Object get(String repo, String key);

    void put(String repo, String key, Object value);

    void remove(String repo, String key);

    void clear(String repo);

    Map<String, Object> all(String repo);
}
