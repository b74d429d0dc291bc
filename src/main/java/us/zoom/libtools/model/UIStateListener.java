package us.zoom.libtools.model;

import android.app.Activity;

/** Told by ActivityLifecycleMgr when the UI settles in front and when it goes to the background. */
public interface UIStateListener {
    void onUIMoveToForeground(Activity activity);

    void onUIMoveToBackground();
}
