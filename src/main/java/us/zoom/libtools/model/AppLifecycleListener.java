package us.zoom.libtools.model;

import android.app.Activity;

/** Told by ActivityLifecycleMgr when the process or one of its activities changes between front and background. */
public interface AppLifecycleListener {
    void onProcessMoveToBackground(Activity activity);

    void onProcessMoveToFront(Activity activity);

    void onActivityMoveToFront(Activity activity);

    void onMoveToFront(Activity activity);

    void onMoveToBackground(Activity activity);

    void onUserInteraction();

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
