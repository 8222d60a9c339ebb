package com.framework_library.network.task;

import android.os.Handler;
import android.os.Looper;

import com.utils.TaskEngine;

/**
 * Runs a BgTask off the main thread; the outcome comes on it.
 */
public class BgTaskExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void execute(BgTask<T> task, BgTaskCallback<T> callback) {
        TaskEngine.getInstance().execute(() -> {
            try {
                T data = task.doInBackground();
                MAIN.post(() -> callback.onData(data));
            } catch (Exception e) {
                int code = e instanceof BgTaskException ? ((BgTaskException) e).code : -1;
                MAIN.post(() -> callback.onFail(code, e.getMessage()));
            }
        });
    }

    public abstract static class BgTask<T> {
        /** A BgTaskException carries its code to onFail; others give -1. */
        protected abstract T doInBackground() throws Exception;
    }

    public static class BgTaskException extends Exception {
        public final int code;

        public BgTaskException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public abstract static class BgTaskCallback<T> {
        protected abstract void onData(T data);

        protected abstract void onFail(int errorCode, String message);
    }
}
