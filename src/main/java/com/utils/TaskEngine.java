package com.utils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker and timer threads.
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
