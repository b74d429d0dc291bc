package com.belrozo.videobox.confapp.meeting.reaction;

import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKEmojiHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSettingHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Sends the user's reactions to the meeting: a built-in emoji reaction (1 clap, 2 thumbs up, 3 heart,
 * 4 joy, 5 open mouth, 6 tada) with its skin tone, an emoji given by its text, or a non-verbal
 * feedback (the engine's feedback code; 0 takes it back).
 */
public class ReactionHelper {
    private static final String TAG = "ReactionHelper";

    /** The emoji given by text (type 1) that are the built-in reactions, in reaction order from 1. */
    private static final String[] BUILT_IN_EMOJI = {
            "\uD83D\uDC4F", "\uD83D\uDC4D", "\u2764\uFE0F", "\uD83D\uDE02", "\uD83D\uDE2E", "\uD83C\uDF89"};

    /** Emoji type of sendEmojiReaction(String, int): the emoji's own text. */
    public static final int EMOJI_TYPE_TEXT = 1;

    /** Sends a built-in reaction with the given skin tone; true when the meeting took it. */
    public boolean sendEmojiReaction(int reaction, int skinTone) {
        ZoomMeetingSDKSettingHelper.getInstance().setReactionSkinTone(skinTone);
        return ZoomMeetingSDKEmojiHelper.getInstance().sendEmojiReaction(reaction) == MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }

    /**
     * Sends an emoji given by its text (type 1) or a custom emoji's file id (type 2). The meeting
     * carries the built-in reactions only: any other emoji is not sent (false).
     */
    public boolean sendEmojiReaction(@Nullable String emoji, int type) {
        int reaction = type == EMOJI_TYPE_TEXT ? builtInReactionOf(emoji) : 0;
        if (reaction == 0) {
            LogHelper.warn(TAG, "sendEmojiReaction: the meeting carries no emoji " + emoji + " of type " + type);
            return false;
        }
        return sendEmojiReaction(reaction, ZoomMeetingSDKSettingHelper.getInstance().getReactionSkinTone());
    }

    /** Sets the user's non-verbal feedback; true when the meeting took it. */
    public boolean sendNonVerbalFeedback(int feedback) {
        return ZoomMeetingSDKEmojiHelper.getInstance().sendEmojiFeedback(feedback) == MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }

    /** The built-in reaction (1 to 6) whose emoji is the given text; 0 for any other text. */
    public static int builtInReactionOf(@Nullable String emoji) {
        if (emoji == null) {
            return 0;
        }
        for (int i = 0; i < BUILT_IN_EMOJI.length; i++) {
            if (BUILT_IN_EMOJI[i].equals(emoji)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The emoji text of a built-in reaction (1 to 6); null for any other number. */
    @Nullable
    public static String emojiOf(int reaction) {
        return reaction >= 1 && reaction <= BUILT_IN_EMOJI.length ? BUILT_IN_EMOJI[reaction - 1] : null;
    }
}
