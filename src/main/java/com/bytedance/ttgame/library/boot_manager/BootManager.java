package com.bytedance.ttgame.library.boot_manager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs boot tasks at the points of the SDK's start they wait for. The start fires its triggers
 * (bits: {@link #TRIGGER_INIT_END}, {@link #TRIGGER_ATTACH_END}, {@link #TRIGGER_ATTACH_IDLE});
 * a task runs once, at the first trigger that has one of its bits, or at once if one already fired.
 */
public class BootManager {

    public static final int TRIGGER_INIT_END = 1;
    public static final int TRIGGER_ATTACH_END = 8;
    public static final int TRIGGER_ATTACH_IDLE = 32;

    private static final BootManager INSTANCE = new BootManager();

    private final List<Task> tasks = new ArrayList<>();
    private int fired;

    private static final class Task {
        final int triggers;
        final Runnable work;

        Task(int triggers, Runnable work) {
            this.triggers = triggers;
            this.work = work;
        }
    }

    public static BootManager getInstance() {
        return INSTANCE;
    }

    public void addTask(int triggers, Runnable work) {
        synchronized (this) {
            if ((fired & triggers) == 0) {
                tasks.add(new Task(triggers, work));
                return;
            }
        }
        work.run();
    }

    public void onTrigger(int trigger) {
        List<Runnable> due = new ArrayList<>();
        synchronized (this) {
            fired |= trigger;
            for (Iterator<Task> it = tasks.iterator(); it.hasNext(); ) {
                Task task = it.next();
                if ((task.triggers & trigger) != 0) {
                    due.add(task.work);
                    it.remove();
                }
            }
        }
        for (Runnable work : due) {
            work.run();
        }
    }
}
