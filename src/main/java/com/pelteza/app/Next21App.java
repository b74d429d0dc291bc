/*
 * Sets up the application object. attachBaseContext installs the base context through
 * ContextHelper and makes a first SDK init attempt. onCreate repeats that init, sets up
 * notifications and session recovery, gives non-main processes on API 28 and later a WebView data
 * directory suffix, and posts a StartupTask to the main looper. Failures in these steps are
 * swallowed so startup goes on, and the activity lifecycle tracker is registered outside the try
 * block, so it is added even when an earlier step throws.
 */
package com.pelteza.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityLifecycleTracker;
import unnamed.ContextHelper;
import unnamed.StartupTask;
import unnamed.ZoomSdkHelper;

public final class Next21App extends Application {
    /**
     * Runs the framework attachBaseContext first and then installBaseContext; attachBaseContext
     * calls installBaseContext again as soon as this returns.
     */
    public final void attachBaseHelper(Context base) {
        super.attachBaseContext(base);
        ContextHelper.installBaseContext(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        attachBaseHelper(base);
        ContextHelper.installBaseContext(this);
        try {
            ZoomSdkHelper.initSdkContext(this);
        } catch (Throwable th) {
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            ZoomSdkHelper.initSdkContext(this);
            ZoomSdkHelper.setupNotification(this);
            ZoomSdkHelper.recoverSdkSession(this);
            Context appCtx = getApplicationContext();
            if (appCtx == null) {
                appCtx = this;
            }
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();
                // Secondary processes need their own WebView data directory
                if (!Intrinsics.areEqual(getPackageName(), processName)) {
                    try {
                        WebView.setDataDirectorySuffix(processName);
                    } catch (Throwable th) {
                    }
                }
            }
            // Posting defers the task until the current main-thread message, including the rest of
            // onCreate, has finished.
            new Handler(Looper.getMainLooper()).post(new StartupTask(appCtx, (byte) 5));
        } catch (Throwable th2) {
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }
}
