package com.belrozo.videobox.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, which the SDK's controllers post their listener calls and their
 * deferred work to.
 */
public final class MainThreadPoster {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static Handler getHandler() {
        return handler;
    }

    /** The same handler as getHandler(). */
    public static Handler getMainHandler() {
        return handler;
    }

    /** The same handler as getHandler(). */
    public static Handler getInstance() {
        return handler;
    }
}
