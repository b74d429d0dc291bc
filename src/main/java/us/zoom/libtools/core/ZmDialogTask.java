package us.zoom.libtools.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The pending showing of the dialog under a tag: its action runs on the main thread. While a task
 * stands under a tag no other is handed out for it, so the same dialog is not queued twice. A plain
 * action's task is done once it ran; a tracked action's task stays while its action reports the
 * dialog shown (handled), until {@link #clear} drops it.
 */
public final class ZmDialogTask {

    private static final Map<String, ZmDialogTask> TASKS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @NonNull
    private final String tag;
    private final boolean startOnSet;
    @Nullable
    private Action action;

    private ZmDialogTask(@NonNull String tag, boolean startOnSet) {
        this.tag = tag;
        this.startOnSet = startOnSet;
    }

    /**
     * A new task under the tag, or null while another stands under it. With startOnSet, the task
     * starts as soon as its action is set; else {@link #start} starts it.
     */
    @Nullable
    public static synchronized ZmDialogTask obtain(@Nullable String tag, boolean startOnSet) {
        if (tag == null || TASKS.containsKey(tag)) {
            return null;
        }
        ZmDialogTask task = new ZmDialogTask(tag, startOnSet);
        TASKS.put(tag, task);
        return task;
    }

    /** Drops the task under the tag; a task dropped before it ran does not run. */
    public static synchronized void clear(@Nullable String tag) {
        TASKS.remove(tag);
    }

    @NonNull
    public ZmDialogTask setTask(@Nullable Action action) {
        this.action = action;
        if (startOnSet) {
            start();
        }
        return this;
    }

    /** Runs the action now on the main thread, else posts it there. */
    public void start() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run();
        } else {
            MAIN.post(this::run);
        }
    }

    private void run() {
        synchronized (ZmDialogTask.class) {
            if (TASKS.get(tag) != this) {
                return;
            }
        }
        if (action != null) {
            action.run();
        }
        if (!(action instanceof TrackedAction) || !((TrackedAction) action).handled) {
            synchronized (ZmDialogTask.class) {
                if (TASKS.get(tag) == this) {
                    TASKS.remove(tag);
                }
            }
        }
    }

    /** Shows the dialog. */
    public interface Action {
        void run();
    }

    /** An action that sets handled once it showed the dialog; its task then stays until cleared. */
    public abstract static class TrackedAction implements Action {
        protected boolean handled;
    }
}
