package com.belrozo.videobox.conference.helper;

import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.AccessibilityUtils;

/** The status strip's live stream indicator. */
public final class LiveStreamViewHelper {

    private LiveStreamViewHelper() {
    }

    /**
     * The live stream started (to channel) or stopped: the indicator is marked as live or not, and
     * a spoken-feedback user hears its description when it goes live.
     */
    public static void updateLiveStatus(boolean isLive, @Nullable View liveStreamView, @Nullable String channel) {
        if (liveStreamView == null) {
            return;
        }
        liveStreamView.setActivated(isLive);
        if (isLive && AccessibilityUtils.isAccessibilityServiceEnabled(liveStreamView.getContext())) {
            AccessibilityUtils.announceForAccessibility(liveStreamView, liveStreamView.getContentDescription(), false);
        }
    }
}
