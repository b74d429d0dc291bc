/*
 * Runs DeferredTask objects immediately while enabled and holds them while disabled.
 * setEnabled(true) then executes the held tasks in submission order on the calling thread. While
 * tasks are held, a new task whose non-null tag equals that of an earlier held task replaces it,
 * so only the latest task per tag runs.
 */
package com.belrozo.videobox.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The singleton class to store all the {@link DeferredTask}s
 */
public class DeferredTaskQueue {

    @NonNull
    private ArrayList<DeferredTask> mTasks;
    private boolean mEnabled;

    @Nullable
    private static DeferredTaskQueue sInstance;

    private DeferredTaskQueue() {
        mTasks = new ArrayList<>();
        this.mEnabled = true;
    }

    @NonNull
    public static synchronized DeferredTaskQueue getInstance() {
        if (sInstance == null) {
            sInstance = new DeferredTaskQueue();
        }
        return sInstance;
    }

    /**
     * Only the first match is removed, and the loop breaks at once because continuing to iterate
     * after remove() could throw ConcurrentModificationException. Tasks with a null tag never
     * replace anything. Example: held [A tag x, B tag y], then submitting C with tag x, gives [B,
     * C].
     */
    private void addTaskReplacingSame(@Nullable DeferredTask deferredTask) {
        if (deferredTask == null) {
            return;
        }

        for (DeferredTask t : mTasks) {
            if (t != null
                    && t.getTag() != null
                    && t.getTag().equals(deferredTask.getTag())) {
                mTasks.remove(t);
                break;
            }
        }

        mTasks.add(deferredTask);
    }

    public void submitTask(@Nullable DeferredTask deferredTask) {
        if (!this.mEnabled) {
            addTaskReplacingSame(deferredTask);
        } else {
            // We do not post it in a handler
            deferredTask.execute();
        }
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        if (this.mEnabled) {
            flushTasks();
        }
    }

    private void flushTasks() {
        while (!this.mTasks.isEmpty()) {
            DeferredTask task = this.mTasks.remove(0);

            // We do not post it in a handler
            task.execute();
        }
    }

}
