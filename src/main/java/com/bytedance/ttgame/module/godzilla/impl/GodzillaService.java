package com.bytedance.ttgame.module.godzilla.impl;

import android.database.sqlite.SQLiteException;
import android.os.Looper;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;

/**
 * Crash protection: once started, an SQLite failure that escapes a background thread is reported
 * (IAccountAppLogTransfer.catchSQLiteException) and ends only that thread instead of the app.
 * Every other uncaught exception goes on to the handler that was there before.
 */
public class GodzillaService implements IGodzillaService {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    private boolean started;

    @Override
    public synchronized void start() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.godzilla.api.IGodzillaService", "com.bytedance.ttgame.module.godzilla.impl.GodzillaService", "start", new String[]{}, "void");
        if (started) return;
        started = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            SQLiteException sqlite = sqliteCause(e);
            if (sqlite != null && thread != Looper.getMainLooper().getThread()) {
                IAccountAppLogTransfer transfer = ModuleManager.INSTANCE.getService(IAccountAppLogTransfer.class);
                if (transfer != null) transfer.catchSQLiteException(thread.getName(), sqlite);
            } else if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    private static SQLiteException sqliteCause(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof SQLiteException) return (SQLiteException) t;
        }
        return null;
    }
}
