package us.zoom.libtools.model;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * A process's own lifecycle listener, set on ActivityLifecycleMgr: it hears the process and its
 * activities move between front and background, and the user act on the UI.
 */
public interface ProcessStateListener extends AppLifecycleListener {

    void onUserActivityOnUI();

    void onActivityMoveToBackground(@NonNull Activity activity);

    @Override
    default void onUserInteraction() {
        onUserActivityOnUI();
    }

    /** One of the process's activities was stopped. */
    @Override
    default void onMoveToBackground(Activity activity) {
        onActivityMoveToBackground(activity);
    }

    /** Only the moves of the whole process, and pauses and resumes, concern a process's listener. */
    @Override
    default void onActivityMoveToFront(Activity activity) {
    }

    @Override
    default void onMoveToFront(Activity activity) {
    }
}
