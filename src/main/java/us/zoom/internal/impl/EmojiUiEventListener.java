/*
 * Receives conference UI callbacks for the emoji controller. It maps emoji codes with the
 * controller's mapping and forwards them to the controller's event, and it hands user status
 * changes to a UserFeedbackRunnable on the main thread.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.internal.event.SDKConfUIEventHandler;

class EmojiUiEventListener extends SDKConfUIEventHandler.SimpleSDKConfUIListener {
    final EmojiReactionControllerImpl controller;

    public EmojiUiEventListener(EmojiReactionControllerImpl controller) {
        this.controller = controller;
    }

    public void onEmojiReactionReceivedInWebinar(int[] emojiIdArr, int[] unicodeSkinToneArr, int[] countArr) {
        // Each id in a webinar batch is reported as a separate event. Skin tones and counts are
        // not passed on.
        if (emojiIdArr != null && emojiIdArr.length != 0 && this.controller.eventListener != null) {
            for (int emojiId : emojiIdArr) {
                this.controller.eventListener.onEmojiReactionReceivedInWebinar(EmojiReactionControllerImpl.mapReaction(this.controller, emojiId));
            }
        }
    }

    public void onEmojiReactionReceived(long userId, int emojiId, int emojiSkinTone) {
        if (this.controller.eventListener != null) {
            this.controller.eventListener.onEmojiReactionReceived(userId, EmojiReactionControllerImpl.mapReaction(this.controller, emojiId));
        }
    }

    public void onEmojiReactionReceived(long userId, String emojiData) {
    }

    public boolean onUserStatusChanged(int cmd, long userId, int param) {
        // Returns true right after posting. The event check and the feedback lookup happen later,
        // on the main thread.
        MainThreadPoster.getInstance().post(new UserFeedbackRunnable(this, cmd, userId));
        return true;
    }
}
