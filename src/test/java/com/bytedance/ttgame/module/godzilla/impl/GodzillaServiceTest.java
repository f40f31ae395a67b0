/*
 * Checks that, once the Godzilla service is started, an exception left uncaught on a background
 * thread is swallowed when its cause is a SQLiteException, while any other exception reaches the
 * default handler. The test swaps in a recording default handler and restores the previous one in
 * finally, so later tests keep their own handling.
 */
package com.bytedance.ttgame.module.godzilla.impl;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteException;

import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class GodzillaServiceTest {

    @Test
    public void sqliteFailuresOfBackgroundThreadsAreCaughtOthersPassOn() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            IGodzillaService godzilla = new Proxy__GodzillaService();
            godzilla.start();
            // start is called twice, and the assertion still expects exactly one forwarded
            // exception, so a second start must not forward twice.
            godzilla.start();
            throwIn(new RuntimeException("db", new SQLiteException("disk full")));
            IllegalStateException other = new IllegalStateException("bug");
            throwIn(other);
            assertEquals(List.of(other), passedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * Throws the exception on a fresh thread and joins it, so the uncaught-exception handling has
     * finished before the assertions run.
     */
    private static void throwIn(RuntimeException e) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw e;
        });
        thread.start();
        thread.join();
    }
}
