/*
 * Declares one method that runs an AsyncTask with arguments typed to its params.
 */
package com.obmebex.sdkall.sdk.common.executor;

import android.os.AsyncTask;

public interface AsyncTaskExecInterface {
    public <T> void execute(AsyncTask<T,?,?> task, T... args);
}
