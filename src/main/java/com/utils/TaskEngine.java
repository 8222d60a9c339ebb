package com.utils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work: execute runs a task on a worker thread, schedule runs a task once after a delay
 * on a timer thread. Neither is the main thread.
 */
public class TaskEngine {

    private static final TaskEngine INSTANCE = new TaskEngine();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Timer mTimer = new Timer(true);

    public static TaskEngine getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }

    public void schedule(TimerTask task, long delayMs) {
        mTimer.schedule(task, delayMs);
    }
}
