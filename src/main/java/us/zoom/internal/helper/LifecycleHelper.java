package us.zoom.internal.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.AppStateMonitor;

/**
 * While a meeting's conference app lives, tells the app state monitor when the app's screens come
 * to the front and go to the back: the app counts as in front while one of its activities is
 * started.
 */
public final class LifecycleHelper {
    private static final LifecycleHelper INSTANCE = new LifecycleHelper();

    private Application application;
    private int startedActivities;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                AppStateMonitor.getInstance().onConfUIMoveToFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                AppStateMonitor.getInstance().onConfUIMoveToBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private LifecycleHelper() {
    }

    public static LifecycleHelper getInstance() {
        return INSTANCE;
    }

    /** Starts watching; a second call while watching changes nothing. */
    public void init() {
        Context context = VideoBoxApplication.getNonNullInstance().getApplicationContext();
        if (application != null || !(context instanceof Application)) {
            return;
        }
        application = (Application) context;
        startedActivities = 0;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    /** Stops watching, when the conference app goes. */
    public void release() {
        if (application == null) {
            return;
        }
        application.unregisterActivityLifecycleCallbacks(callbacks);
        application = null;
        startedActivities = 0;
    }
}
