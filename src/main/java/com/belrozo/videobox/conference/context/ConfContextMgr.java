package com.belrozo.videobox.conference.context;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Knows the conference's screen that is in front, other than the meeting screen itself (a sheet,
 * a chat or a settings screen opened from the meeting).
 */
public class ConfContextMgr {

    private static final ConfContextMgr INSTANCE = new ConfContextMgr();

    @Nullable
    private WeakReference<Activity> activityRef;

    private ConfContextMgr() {
    }

    @NonNull
    public static ConfContextMgr getInstance() {
        return INSTANCE;
    }

    /** The activity came to the front; it is held weakly, so a finished one is not kept. */
    public void attachActivity(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
