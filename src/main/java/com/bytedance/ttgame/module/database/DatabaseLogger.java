package com.bytedance.ttgame.module.database;

import timber.log.Timber;

/** Logs of the storage choices and the cloud-config requests. */
public class DatabaseLogger {

    public static void d(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }
}
