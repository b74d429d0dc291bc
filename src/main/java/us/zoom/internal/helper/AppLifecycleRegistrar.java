package us.zoom.internal.helper;

import android.app.Application;

import com.belrozo.videobox.common.model.PtProcessLifecycleCallback;

import us.zoom.libtools.helper.ActivityLifecycleMgr;

/**
 * Registers the shared activity lifecycle tracker with the host application while the SDK is
 * initialized, so the SDK knows its front activity and whether the app is in the foreground. The
 * app's own screens (the PT process's) are heard by PtProcessLifecycleCallback until a meeting
 * screen sets the conference's listener.
 */
public class AppLifecycleRegistrar {
    private static final AppLifecycleRegistrar instance = new AppLifecycleRegistrar();

    private Application registeredApplication;

    public static AppLifecycleRegistrar getInstance() {
        return instance;
    }

    /** A second register for the same application changes nothing. */
    public void register(Application application) {
        if (application == null || application == registeredApplication) {
            return;
        }
        if (registeredApplication != null) {
            registeredApplication.unregisterActivityLifecycleCallbacks(ActivityLifecycleMgr.getInstance());
        }
        application.registerActivityLifecycleCallbacks(ActivityLifecycleMgr.getInstance());
        registeredApplication = application;
        ActivityLifecycleMgr.getInstance().setListener(new PtProcessLifecycleCallback());
    }

    public void unregister(Application application) {
        if (application == null || application != registeredApplication) {
            return;
        }
        application.unregisterActivityLifecycleCallbacks(ActivityLifecycleMgr.getInstance());
        registeredApplication = null;
        if (ActivityLifecycleMgr.getInstance().getListener() instanceof PtProcessLifecycleCallback) {
            ActivityLifecycleMgr.getInstance().setListener(null);
        }
    }
}
