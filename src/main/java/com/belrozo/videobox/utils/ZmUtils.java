package com.belrozo.videobox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.AppVersionUtil;

/**
 * The meeting screen's log and report lines: each goes to the app's log, a report with the call
 * stack that led to it.
 */
public final class ZmUtils {

    /** The meeting screens whose UI has started (their receivers are up until they are destroyed). */
    private static final java.util.Set<Activity> confUIs =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** The lifecycle listener of the app's own screens, set aside while a meeting screen's UI is up. */
    @Nullable
    private static us.zoom.libtools.model.AppLifecycleListener appLifecycleListener;

    /**
     * The meeting screen's UI started: the conference UI's status manager takes its receivers for
     * the screen, once, and lets them go when the screen is destroyed. The conference's lifecycle
     * listener stands in for the app screens' one until then, and that one is given back.
     */
    public static void initConfUI(@androidx.annotation.NonNull us.zoom.uicommon.activity.ZMActivity activity) {
        if (!confUIs.add(activity)) {
            return;
        }
        us.zoom.libtools.model.AppLifecycleListener listener =
                us.zoom.libtools.helper.ActivityLifecycleMgr.getInstance().getListener();
        if (!(listener instanceof com.belrozo.videobox.common.model.ConfProcessStateImpl)) {
            appLifecycleListener = listener;
        }
        com.belrozo.videobox.conference.module.ConfUIStatusMgr.getInstance().initReceivers(activity);
        activity.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (owner, event) -> {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                confUIs.remove(activity);
                com.belrozo.videobox.conference.module.ConfUIStatusMgr.getInstance().unregisterReceivers(activity);
                us.zoom.libtools.helper.ActivityLifecycleMgr.getInstance().setListener(appLifecycleListener);
            }
        });
    }

    private ZmUtils() {
    }

    public static void log(@Nullable String msg) {
        AppVersionUtil.log(msg);
    }

    /** Logs that where was reached. */
    public static void traceCall(@Nullable String where) {
        AppVersionUtil.trace(where);
    }

    /** Logs msg as an error with the call stack that led to it. */
    public static void reportError(@Nullable String msg) {
        AppVersionUtil.reportError(msg);
    }

    /**
     * Starts intent from context (in a new task when context is no activity) with options; when it
     * cannot be started, reports it and runs onFailed. False when it was not started.
     */
    public static boolean safeStartActivity(Context context, Intent intent, @Nullable Bundle options,
            @Nullable Runnable onFailed) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent, options);
            return true;
        } catch (RuntimeException e) {
            reportError("cannot start " + intent + ": " + e);
            if (onFailed != null) {
                onFailed.run();
            }
            return false;
        }
    }

    /** Reports a state the code does not expect to reach, as an error. */
    public static void reportUnexpected(@Nullable String msg) {
        AppVersionUtil.reportError(msg);
    }
}
