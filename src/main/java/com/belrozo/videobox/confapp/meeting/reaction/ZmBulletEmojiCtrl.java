package com.belrozo.videobox.confapp.meeting.reaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.internal.jni.helper.ZoomMeetingSDKWebinarHelper;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Bullet emojis: in a webinar whose host allows reactions, the reactions fly over the screen like
 * bullets. The user can hide or show them; the reactions the user sends go out as reactions.
 */
public class ZmBulletEmojiCtrl {

    private final ReactionHelper reactionHelper = new ReactionHelper();

    /** The user shows the bullet emojis (they are shown until the user hides them). */
    private boolean bulletEmojiViewShown = true;

    /** Bullet emojis may be used now: in a webinar whose host allows reactions. */
    public boolean isBulletEmojiAllowdNow() {
        return ConfHelper2.isWebinar() && ZoomMeetingSDKWebinarHelper.getInstance().isWebinarEmojiReactionAllowed();
    }

    /** The user shows the bullet emojis. */
    public boolean isShowBulletEmojiView() {
        return bulletEmojiViewShown;
    }

    /** Hides the bullet emojis when shown, shows them when hidden. */
    public void toggleBulletEmojiView(@NonNull ZMActivity activity) {
        bulletEmojiViewShown = !bulletEmojiViewShown;
    }

    /** Sends an emoji given by its text (type 1) or a custom emoji's file id (type 2); label is its name. */
    public boolean sendBulletEmoji(@Nullable String emoji, @Nullable String label, int type) {
        return reactionHelper.sendEmojiReaction(emoji, type);
    }

    /** Sends a built-in reaction with its skin tone. */
    public boolean sendBulletEmoji(int reaction, int skinTone) {
        return reactionHelper.sendEmojiReaction(reaction, skinTone);
    }
}
