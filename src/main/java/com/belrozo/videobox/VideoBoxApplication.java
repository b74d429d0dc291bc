package com.belrozo.videobox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;

/**
 * The SDK's application object. The host app owns the real {@link Application}; this wrapper is
 * created on the host's application context when the SDK is initialized, and keeps the state the
 * SDK's code asks the application for: whether the app is in front, and whether the conference
 * (the meeting screen and its service) is running.
 */
public class VideoBoxApplication extends ContextWrapper {
    private static final String TAG = "VideoBoxApplication";

    public static final int START_CONF_SERVICE_ERROR_SUCCESS = 0;

    @Nullable
    private static volatile VideoBoxApplication instance;

    @Nullable
    private static Context sdkApplicationContext;

    @NonNull
    private final CopyOnWriteArrayList<ConfProcessListener> confProcessListeners = new CopyOnWriteArrayList<>();

    @Nullable
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private int startedActivities = 0;
    private int startedConfActivities = 0;
    private boolean confProcessRunning = false;
    private boolean confUIPreloaded = false;
    private boolean zClipsProcessRunning = false;

    private VideoBoxApplication(@NonNull Context base) {
        super(base);
    }

    /** Keeps the host's application context for the SDK and binds the SDK application to it. */
    public static void setZoomSDKApplicationContext(@Nullable Context context) {
        sdkApplicationContext = context == null ? null : context.getApplicationContext();
        setAppContext(context);
    }

    @Nullable
    public static Context getZoomSDKApplicatonContext() {
        return sdkApplicationContext;
    }

    /** Creates the SDK application on the given context's application context, once. */
    public static void setAppContext(@Nullable Context context) {
        if (context == null || instance != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        synchronized (VideoBoxApplication.class) {
            if (instance == null) {
                instance = new VideoBoxApplication(appContext);
                if (appContext instanceof Application && AppContextProvider.getApplication() == null) {
                    AppContextProvider.setApplication((Application) appContext);
                }
            }
        }
    }

    /**
     * Starts the SDK application: binds it to the context and follows the host's activities, so
     * that the app's front state and the meeting screen's lifetime are known.
     */
    public static void initializeForSDK(@NonNull Context context, boolean enableLog, int logSize, int appLocal,
            boolean enableGenerateDump) {
        setZoomSDKApplicationContext(context);
        // The meeting components (the common SDK's web domain among them) take the same context.
        MeetingManager.instance.setAppContext(context.getApplicationContext());
        VideoBoxApplication app = instance;
        if (app == null) {
            return;
        }
        app.registerLifecycleCallbacks();
        // The engine's personalized audio settings (the audio profile of the meeting's audio).
        AudioSettingHelper.getInstance().initialize();
        LogHelper.info(TAG, "initializeForSDK enableLog=%b logSize=%d appLocal=%d dump=%b", enableLog, logSize,
                appLocal, enableGenerateDump);
    }

    /** Undoes {@link #initializeForSDK}: stops following activities and stops the conference. */
    public static void unInitializeForSDK() {
        VideoBoxApplication app = instance;
        if (app == null) {
            return;
        }
        app.unregisterLifecycleCallbacks();
        AudioSettingHelper.getInstance().uninitialize();
        app.stopConfService();
        app.confProcessListeners.clear();
        synchronized (VideoBoxApplication.class) {
            instance = null;
        }
        sdkApplicationContext = null;
    }

    @Nullable
    public static Context getInstance() {
        return instance;
    }

    @NonNull
    public static Context getNonNullInstance() {
        return getNonNullSelfInstance();
    }

    /** The SDK application, created on the process's application when nothing set it before. */
    @NonNull
    public static VideoBoxApplication getNonNullSelfInstance() {
        VideoBoxApplication app = instance;
        if (app == null) {
            Context context = sdkApplicationContext != null ? sdkApplicationContext : AppContextProvider.getAppContext();
            if (context == null) {
                throw new IllegalStateException("VideoBoxApplication is used before the SDK was initialized");
            }
            setAppContext(context);
            app = instance;
        }
        return app;
    }

    @NonNull
    public static Context getGlobalContext() {
        return getNonNullSelfInstance().getApplicationContext();
    }

    @NonNull
    public static Context getNonNullAppContext() {
        return getNonNullSelfInstance().getApplicationContext();
    }

    @Override
    public Context getApplicationContext() {
        Context base = getBaseContext();
        Context app = base.getApplicationContext();
        return app != null ? app : base;
    }

    private void registerLifecycleCallbacks() {
        Context app = getApplicationContext();
        if (lifecycleCallbacks != null || !(app instanceof Application)) {
            return;
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedActivities++;
                if (isConfActivity(activity)) {
                    startedConfActivities++;
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivities = Math.max(0, startedActivities - 1);
                if (isConfActivity(activity)) {
                    startedConfActivities = Math.max(0, startedConfActivities - 1);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        };
        ((Application) app).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void unregisterLifecycleCallbacks() {
        Context app = getApplicationContext();
        if (lifecycleCallbacks != null && app instanceof Application) {
            ((Application) app).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleCallbacks = null;
        startedActivities = 0;
        startedConfActivities = 0;
    }

    /** The meeting screens live in the conference UI package. */
    private static boolean isConfActivity(@NonNull Activity activity) {
        return activity.getClass().getName().startsWith("com.belrozo.videobox.conference.ui.");
    }

    /** True while any activity of the app is started. */
    public boolean isAppInFront() {
        return startedActivities > 0;
    }

    /** True while an activity other than the meeting screens is started. */
    public boolean isPTInFront() {
        return startedActivities > startedConfActivities;
    }

    /** Marks the conference as started (the meeting screen came up) and tells the listeners. */
    public void startConfService() {
        if (confProcessRunning) {
            return;
        }
        confProcessRunning = true;
        for (ConfProcessListener listener : confProcessListeners) {
            listener.onConfProcessStarted();
        }
    }

    /** Marks the conference as stopped and tells the listeners. */
    public void stopConfService() {
        if (!confProcessRunning) {
            return;
        }
        confProcessRunning = false;
        confUIPreloaded = false;
        for (ConfProcessListener listener : confProcessListeners) {
            listener.onConfProcessStopped();
        }
    }

    public boolean isConfProcessRunning() {
        return confProcessRunning;
    }

    public boolean hasConfService() {
        return confProcessRunning;
    }

    public boolean isConfServiceAlive() {
        return confProcessRunning;
    }

    public void addConfProcessListener(@Nullable ConfProcessListener listener) {
        if (listener != null && !confProcessListeners.contains(listener)) {
            confProcessListeners.add(listener);
        }
    }

    public void removeConfProcessListener(@Nullable ConfProcessListener listener) {
        if (listener != null) {
            confProcessListeners.remove(listener);
        }
    }

    public void setConfUIPreloaded(boolean preloaded) {
        confUIPreloaded = preloaded;
    }

    /** The clips recorder runs in no process of its own in the SDK; it is running once started here. */
    public boolean isZClipsProcessRunning() {
        return zClipsProcessRunning;
    }

    public void stopZClipsWithCleanUp(boolean cleanUp) {
        zClipsProcessRunning = false;
    }

    /** The SDK has no stability service; the crash info is written to the log. */
    public void notifyStabilityServiceCrashInfo() {
        LogHelper.info(TAG, "notifyStabilityServiceCrashInfo confRunning=%b", confProcessRunning);
    }
}
