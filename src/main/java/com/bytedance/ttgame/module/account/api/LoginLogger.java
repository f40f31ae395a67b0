/*
 * Thin wrappers over Timber that set a one-shot tag before each message. The Throwable overloads
 * log only the exception.
 */
package com.bytedance.ttgame.module.account.api;

import timber.log.Timber;

/** Logs of the account and user-info storage flows. */
public class LoginLogger {

    public static void d(String tag, String msg) {
        Timber.tag(tag).d(msg);
    }

    public static void e(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }

    public static void e(String tag, Throwable t) {
        Timber.tag(tag).e(t);
    }

    public static void w(String tag, Throwable t) {
        Timber.tag(tag).w(t);
    }
}
