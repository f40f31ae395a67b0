/*
 * Keeps byte arrays in the shared luffy database's blob table, one row per repo and key, and
 * accepts no other type, so Luffy routes only byte arrays here. Every method goes through
 * LuffyDatabase.getDatabase, which throws IllegalStateException when the database is not open.
 */
package com.bytedance.ttgame.library.luffy.extensions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.ttgame.library.luffy.db.LuffyDatabase;

import java.util.HashMap;
import java.util.Map;

/** Luffy's secondary storage: byte arrays, which the main storage can't hold, in the luffy database. */
public class BlobStorage implements LuffyStorage {

    private static final String WHERE = "repo = ? AND k = ?";

    @Override
    public void open(Context context) {
        // LuffyDatabase opens once per application context, so repeated init calls reuse the open
        // database.
        LuffyDatabase.INSTANCE.open(context);
    }

    @Override
    public boolean accepts(Object value) {
        return value instanceof byte[];
    }

    @Override
    public Object get(String repo, String key) {
        try (Cursor cursor = LuffyDatabase.INSTANCE.getDatabase().query(LuffyDatabase.BLOBS, new String[]{"v"}, WHERE, new String[]{repo, key}, null, null, null)) {
            // No row gives null, which Luffy reads as the key being absent here.
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        }
    }

    @Override
    public void put(String repo, String key, Object value) {
        ContentValues values = new ContentValues();
        values.put("repo", repo);
        values.put("k", key);
        values.put("v", (byte[]) value);
        // The (repo, k) primary key makes REPLACE overwrite an existing row instead of failing.
        LuffyDatabase.INSTANCE.getDatabase().insertWithOnConflict(LuffyDatabase.BLOBS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void remove(String repo, String key) {
        LuffyDatabase.INSTANCE.getDatabase().delete(LuffyDatabase.BLOBS, WHERE, new String[]{repo, key});
    }

    @Override
    public void clear(String repo) {
        LuffyDatabase.INSTANCE.getDatabase().delete(LuffyDatabase.BLOBS, "repo = ?", new String[]{repo});
    }

    @Override
    public Map<String, Object> all(String repo) {
        Map<String, Object> all = new HashMap<>();
        try (Cursor cursor = LuffyDatabase.INSTANCE.getDatabase().query(LuffyDatabase.BLOBS, new String[]{"k", "v"}, "repo = ?", new String[]{repo}, null, null, null)) {
            while (cursor.moveToNext()) {
                // Keys map to their blobs; a repo with no rows gives an empty map.
                all.put(cursor.getString(0), cursor.getBlob(1));
            }
        }
        return all;
    }
}
