/*
 * Factory for an executor interface whose execute runs each task on AsyncTask's shared thread
 * pool, so several tasks can run at the same time instead of one after another.
 */
package com.obmebex.sdkall.sdk.common.executor;

import android.os.AsyncTask;

/**
 * Builds the AsyncTaskExecInterface: tasks run in parallel on AsyncTask.THREAD_POOL_EXECUTOR.
 */
public class AsyncTaskExecManager {

    public AsyncTaskExecInterface build() {
        return new AsyncTaskExecInterface() {
            @Override
            public <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
            }
        };
    }
}
