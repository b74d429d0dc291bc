package com.belrozo.videobox.confapp.meeting.reaction;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * Dynamic emojis: when the meeting turns them on, the user's reactions go out as dynamic emojis
 * (shown moving over the video) instead of the plain reactions.
 */
public final class DynamicEmojiHelper {

    public static final DynamicEmojiHelper INSTANCE = new DynamicEmojiHelper();

    private final ReactionHelper reactionHelper = new ReactionHelper();

    private DynamicEmojiHelper() {
    }

    /** The meeting turned dynamic emojis on, so reactions are sent as dynamic emojis. */
    public boolean getShouldSendDynamicEmojis() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isDynamicEmojiEnabled();
    }

    /** Sends the emoji given by its text as a dynamic emoji. */
    public boolean sendDynamicEmoji(@Nullable String emoji) {
        return reactionHelper.sendEmojiReaction(emoji, ReactionHelper.EMOJI_TYPE_TEXT);
    }

    /** Sends a built-in reaction with its skin tone as a dynamic emoji. */
    public boolean sendDynamicEmoji(int reaction, int skinTone) {
        return reactionHelper.sendEmojiReaction(reaction, skinTone);
    }
}
