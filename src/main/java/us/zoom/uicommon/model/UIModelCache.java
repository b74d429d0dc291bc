package us.zoom.uicommon.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Holds the tasks that need an activity on screen until one is there. Each resumed activity is
 * attached here, and runs the waiting tasks that accept it, in the order they were added.
 */
public class UIModelCache {

    private static final UIModelCache INSTANCE = new UIModelCache();

    private final List<ActivityTask> tasks = new ArrayList<>();
    @Nullable
    private WeakReference<ZMActivity> activityRef;

    private UIModelCache() {
    }

    @NonNull
    public static UIModelCache getInstance() {
        return INSTANCE;
    }

    /** Runs the task now on the attached activity if it is active and accepted, else keeps it for the next one. */
    public void addActivityTask(@NonNull ActivityTask task) {
        ZMActivity activity = activityRef == null ? null : activityRef.get();
        if (activity != null && activity.isActive() && task.isValidActivity(activity.getClass().getName())) {
            task.run(activity);
            return;
        }
        tasks.add(task);
    }

    /** The activity now on screen: it runs the waiting tasks that accept it. */
    public void attachActivity(@NonNull ZMActivity activity) {
        activityRef = new WeakReference<>(activity);
        String name = activity.getClass().getName();
        List<ActivityTask> ready = new ArrayList<>();
        for (Iterator<ActivityTask> it = tasks.iterator(); it.hasNext(); ) {
            ActivityTask task = it.next();
            if (task.isValidActivity(name)) {
                ready.add(task);
                it.remove();
            }
        }
        for (ActivityTask task : ready) {
            task.run(activity);
        }
    }

    /** Drops the waiting tasks and the attached activity, as when the meeting ends. */
    public void clear() {
        tasks.clear();
        activityRef = null;
    }
}
