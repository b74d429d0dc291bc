package com.belrozo.videobox.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * Helpers for the conference app of the SDK.
 */
public final class ConfAppUtils {

    private ConfAppUtils() {
    }

    /**
     * Prepares the conference UI for a conference app created while its conference is active: the
     * SDK application marks the UI preloaded until the conference app is torn down.
     */
    public static void prepare(@NonNull Context context) {
        VideoBoxApplication app = context instanceof VideoBoxApplication
                ? (VideoBoxApplication) context : VideoBoxApplication.getNonNullSelfInstance();
        app.setConfUIPreloaded(true);
    }
}
