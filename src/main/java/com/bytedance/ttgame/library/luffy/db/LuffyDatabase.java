package com.bytedance.ttgame.library.luffy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The luffy database (file "luffy.db"), opened once per app context by {@link #open(Context)}. Callbacks
 * given to {@link #addInitCallback(IDbInitCallback)} hear how the opening went: at once if it is done, else when
 * it is.
 */
public final class LuffyDatabase {

    public static final LuffyDatabase INSTANCE = new LuffyDatabase();

    /** The table of {@link com.bytedance.ttgame.library.luffy.extensions.BlobStorage}. */
    public static final String BLOBS = "luffy_blob";
    /** The table of {@link ObjectTable}. */
    public static final String OBJECTS = "luffy_object";

    private Context context;
    private SQLiteDatabase db;
    private Throwable error;
    private final List<IDbInitCallback> callbacks = new ArrayList<>();

    public synchronized void open(Context context) {
        Context app = context.getApplicationContext();
        if (app == this.context) {
            return;
        }
        this.context = app;
        if (db != null) {
            db.close();
        }
        try {
            db = new SQLiteOpenHelper(app, "luffy.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + BLOBS + " (repo TEXT NOT NULL, k TEXT NOT NULL, v BLOB, PRIMARY KEY (repo, k))");
                    db.execSQL("CREATE TABLE " + OBJECTS + " (cls TEXT NOT NULL, k TEXT NOT NULL, json TEXT, PRIMARY KEY (cls, k))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
            error = null;
        } catch (RuntimeException ex) {
            db = null;
            error = ex;
        }
        for (IDbInitCallback callback : callbacks) {
            tell(callback);
        }
        callbacks.clear();
    }

    public synchronized void addInitCallback(IDbInitCallback callback) {
        if (context == null) {
            callbacks.add(callback);
        } else {
            tell(callback);
        }
    }

    private void tell(IDbInitCallback callback) {
        callback.onDbInit(db != null, error);
    }

    /** The open database; throws when it isn't open. */
    public synchronized SQLiteDatabase getDatabase() {
        if (db == null) {
            throw new IllegalStateException("luffy db is not open", error);
        }
        return db;
    }
}
