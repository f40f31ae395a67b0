/*
 * Process-wide holder of the SDK's SQLite helper. getSdkDatabase is synchronized and reopens the
 * database whenever ModuleManager's app context differs from the one it was opened with, closing
 * the old helper first.
 */
package com.bytedance.ttgame.module.database;

import android.content.Context;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.database.api.SdkDatabase;

/** Opens the SDK's database once for the app context the SDK runs with. */
public class SdkDbManager {

    private static final SdkDbManager INSTANCE = new SdkDbManager();

    private Context openedWith;
    private SdkSqlDatabase database;

    public static SdkDbManager getInstance() {
        return INSTANCE;
    }

    public synchronized SdkDatabase getSdkDatabase() {
        Context context = ModuleManager.INSTANCE.getAppContext();
        // Contexts are compared by identity; the helper itself is built on the application
        // context.
        if (database == null || context != openedWith) {
            if (database != null) database.close();
            database = new SdkSqlDatabase(context.getApplicationContext());
            openedWith = context;
        }
        return database;
    }
}
