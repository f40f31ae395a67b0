/*
 * One instance serves the whole SDK. getExecutor creates a cached pool the first time a priority
 * is asked for and returns that same pool afterwards. All delayed work shares a single scheduler
 * thread.
 */
package com.bytedance.ttgame.core.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/** The SDK's thread pools: one per priority level asked for, and one for delayed work. */
public class SchedulerService {

    private static final SchedulerService INSTANCE = new SchedulerService();

    private final Map<Integer, ExecutorService> executors = new ConcurrentHashMap<>();
    /**
     * One thread, so delayed tasks run one after another, never side by side.
     */
    private final ScheduledExecutorService scheduled = Executors.newScheduledThreadPool(1, factory("gsdk-scheduled"));

    public static SchedulerService getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor(int priority) {
        // computeIfAbsent gives concurrent first requests for a priority the same pool; its
        // threads are named like "gsdk-executor-1-3".
        return executors.computeIfAbsent(priority, p -> Executors.newCachedThreadPool(factory("gsdk-executor-" + p)));
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return scheduled;
    }

    private static java.util.concurrent.ThreadFactory factory(String name) {
        AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            // Daemon threads don't keep the process from exiting.
            t.setDaemon(true);
            return t;
        };
    }
}
