package com.bytedance.ttgame.main.internal.log;

import timber.log.Timber;

/** Timber's debug tree with the calling thread's name in front of each message. */
public class ThreadAwareDebugTree extends Timber.DebugTree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        super.log(priority, tag, "[" + Thread.currentThread().getName() + "] " + message, t);
    }
}
