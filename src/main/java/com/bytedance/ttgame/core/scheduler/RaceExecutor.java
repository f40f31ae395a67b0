package com.bytedance.ttgame.core.scheduler;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

/** Runs a start step beside the caller's own steps; the caller joins it later with {@link #wait(CountDownLatch)}. */
public class RaceExecutor {

    /** Starts the step on the SDK's background pool; the latch opens when it has ended, thrown or not. */
    public static CountDownLatch start(Runnable step) {
        CountDownLatch done = new CountDownLatch(1);
        SchedulerService.getInstance().getExecutor(1).execute(() -> {
            try {
                step.run();
            } catch (RuntimeException e) {
                Log.e("RaceExecutor", "step failed", e);
            } finally {
                done.countDown();
            }
        });
        return done;
    }

    /** Blocks until the step has ended. */
    public static void wait(CountDownLatch done) {
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
