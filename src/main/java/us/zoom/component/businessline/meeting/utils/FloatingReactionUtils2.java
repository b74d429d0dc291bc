package us.zoom.component.businessline.meeting.utils;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import unnamed.AppHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;

/**
 * Stateless singleton. The reaction map is built once and never modified.
 */
public final class FloatingReactionUtils2 {

    private static final String TAG = "ZmFloatingReactionUtils";

    public static final FloatingReactionUtils2 INSTANCE = new FloatingReactionUtils2();

    private static final long REACTION_DURATION_MS = 250;

    public static final int MAX_REACTIONS = 8;
    /**
     * Keys are exact emoji strings, including skin-tone modifiers and the heart's variation
     * selector. A variant not listed, or a heart without U+FE0F, finds no entry instead of falling
     * back to the base animation.
     */
    private static final Map<String, Integer> REACTION_ANIM_MAP = MapsKt.mapOf(
            new Pair<>("\uD83D\uDC4F", R.raw.reaction_anim_1f44f), // clap
            new Pair<>("\uD83D\uDC4F\uD83C\uDFFB", R.raw.reaction_anim_1f44f_1f3fb), // clap_1
            new Pair<>("\uD83D\uDC4F\uD83C\uDFFC", R.raw.reaction_anim_1f44f_1f3fc), // clap_2
            new Pair<>("\uD83D\uDC4F\uD83C\uDFFD", R.raw.reaction_anim_1f44f_1f3fd), // clap_3
            new Pair<>("\uD83D\uDC4F\uD83C\uDFFE", R.raw.reaction_anim_1f44f_1f3fe), // clap_4
            new Pair<>("\uD83D\uDC4F\uD83C\uDFFF", R.raw.reaction_anim_1f44f_1f3ff), // clap_5
            new Pair<>("\uD83D\uDC4D", R.raw.reaction_anim_1f44d), // thumbsup
            new Pair<>("\uD83D\uDC4D\uD83C\uDFFB", R.raw.reaction_anim_1f44d_1f3fb), // thumbsup_1
            new Pair<>("\uD83D\uDC4D\uD83C\uDFFC", R.raw.reaction_anim_1f44d_1f3fc), // thumbsup_2
            new Pair<>("\uD83D\uDC4D\uD83C\uDFFD", R.raw.reaction_anim_1f44d_1f3fd), // thumbsup_3
            new Pair<>("\uD83D\uDC4D\uD83C\uDFFE", R.raw.reaction_anim_1f44d_1f3fe), // thumbsup_4
            new Pair<>("\uD83D\uDC4D\uD83C\uDFFF", R.raw.reaction_anim_1f44d_1f3ff), // thumbsup_5
            new Pair<>("\uD83D\uDE2E", R.raw.reaction_anim_1f62e), // surprise
            new Pair<>("\uD83C\uDF89", R.raw.reaction_anim_1f389), // party
            new Pair<>("\uD83D\uDE02", R.raw.reaction_anim_1f602), // laugh
            new Pair<>("\u2764\uFE0F", R.raw.reaction_anim_2764_fe0f) // heart
    );

    private FloatingReactionUtils2() {
    }

    /**
     * Starts the reaction timer of the current conference instance with a value of 250.
     */
    public final void startReactionTimer() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfoB = AppHelper.getMeetingSecondary(meetingSdkMgr);
        // The timer is started for the instance from getMeetingSecondary with the fixed value 250.
        meetingSdkMgr.getServiceContainer().getUniversalUi().getProcessEmojiUi().setProcessEmojiCallbackTimeGap(confInstInfoB, REACTION_DURATION_MS);
    }

    /**
     * Leaving the meeting at the PT's request: the reaction timer startReactionTimer started stops
     * (a time gap of 0).
     */
    public static void handleLeave() {
        stopReactionTimer("handleLeave");
    }

    /**
     * A forced leave (the PT's reasons 58 and 59): the reaction timer stops as on a plain leave.
     */
    public static void handleForcedLeave() {
        stopReactionTimer("handleForcedLeave");
    }

    private static void stopReactionTimer(String reason) {
        LogHelper.log(TAG, reason + " called, stop reaction timer", new Object[0]);
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        meetingSdkMgr.getServiceContainer().getUniversalUi().getProcessEmojiUi().setProcessEmojiCallbackTimeGap(confInstInfo, 0);
    }

    /**
     * Function to determine whether reactions can be shown in the meeting
     * <p>
     * Definition: Reactions must be enabled, the user must not be in the waiting room or a live stream,
     * and emoji animation must be enabled.
     */
    public final boolean canShowReactions() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfoB = AppHelper.getMeetingSecondary(meetingSdkMgr);
        // Each failing check returns at once, so later checks are skipped. The waiting-room and
        // live-streaming checks in ConfTypeUtils fetch the instance again.
        if (!meetingSdkMgr.getServiceContainer().getMeeting().getMeetingStateAccessor().isReactionEnabled(confInstInfoB)) {
            return false;
        }
        ConfTypeUtils confTypeUtils = ConfTypeUtils.INSTANCE;
        if (confTypeUtils.isWaitingRoomActive()) {
            return false;
        }
        if (confTypeUtils.isLiveStreamingActive()) {
            return false;
        }
        return EmojiUtils.INSTANCE.isEmojiAnimationEnabled();
    }

    /**
     * Returns null for any reaction string not in the map; callers must handle that.
     */
    public final Integer getReactionAnimRes(String reaction) {
        return REACTION_ANIM_MAP.get(reaction);
    }
}
