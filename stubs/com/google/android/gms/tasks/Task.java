// Stand-in for Google Play services' Task (not served): a finished task, with a result or the
// exception it failed with; its listeners run on the main thread, as the real ones do.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The result; throws for a task that failed. */
    public T getResult() {
        if (exception != null) {
            throw new IllegalStateException("the task failed", exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
