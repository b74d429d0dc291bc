/*
 * Groups an activity, an executor and a UI helper, all fixed at construction, with a session field
 * that can change.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final Activity activity;
    public final Executor executor;
    /**
     * This is the only mutable field, and the constructor leaves it null until it is assigned.
     */
    public ViewSession session;
    public final UiHelper helper;

    public ExecutorHolder(Activity activity, Executor executor, UiHelper uiHelper) {
        this.activity = activity;
        this.executor = executor;
        this.helper = uiHelper;
    }
}
