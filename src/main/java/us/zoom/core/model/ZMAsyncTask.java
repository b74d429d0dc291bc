package us.zoom.core.model;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Work done off the main thread whose result comes back on it: doInBackground runs on the tasks'
 * worker thread, onPostExecute then gets its result on the main thread. A finished task may be
 * executed again (a retry from onPostExecute runs it once more); a running one is not started twice.
 */
public abstract class ZMAsyncTask<Params, Progress, Result> {

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile Status status = Status.PENDING;

    public final Status getStatus() {
        return status;
    }

    /** Starts the work with params; nothing happens while it already runs. */
    @SafeVarargs
    public final ZMAsyncTask<Params, Progress, Result> execute(@Nullable Params... params) {
        if (status == Status.RUNNING) {
            return this;
        }
        status = Status.RUNNING;
        EXECUTOR.execute(() -> {
            Result result = doInBackground(params);
            MAIN.post(() -> {
                status = Status.FINISHED;
                onPostExecute(result);
            });
        });
        return this;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }
}
