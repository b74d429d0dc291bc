package com.belrozo.videobox.utils;

import android.app.Activity;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;

/**
 * Transitions between screens.
 */
public final class AnimationUtils2 {

    private AnimationUtils2() {
    }

    /** Plays the given animations for the screen just started or finished from activity. */
    public static void overrideTransition(@Nullable Activity activity, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
