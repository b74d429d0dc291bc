package com.belrozo.videobox.utils.meeting;

import unnamed.ListUtils;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/** Reports the emojis the user sends in the meeting (from its emoji panels) to the SDK bridge's usage records. */
public final class MeetingEmojiStatsHelper {

    /** Every report from this class is filed under this key. */
    private static final String STATS_NAME = "MeetingEmojiStats";

    private MeetingEmojiStatsHelper() {
    }

    /** An emoji went out as a reaction (or a bullet emoji). */
    public static void recordEmojiSent() {
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), STATS_NAME, "recordEmojiSent");
    }

    /** An emoji went out as a dynamic emoji. */
    public static void recordDynamicEmojiSent() {
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), STATS_NAME, "recordDynamicEmojiSent");
    }
}
