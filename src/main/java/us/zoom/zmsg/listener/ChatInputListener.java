package us.zoom.zmsg.listener;

import android.view.View;

/**
 * What the chat input tells the screen that holds it: where its action panel goes, when its
 * state or height changes, and what it sent (a screen that lists messages another way may
 * leave the send notices alone).
 */
public interface ChatInputListener {

    View getActionsPanel();

    void onInputStateChanged(int state);

    void onInputHeightChanged(int height);

    /** A message went to the session: messageId names it in the engine. */
    default void onMessageSent(String sessionId, String messageId) {
    }

    /** A reply went to the thread that threadId starts. */
    default void onCommentSent(String sessionId, String threadId, String commentId) {
    }

    /** The input opened one of its popups (1 commands, 2 mentions, 3 channels, 4 emoji). */
    default void onShowCommandPopup(String sessionId, int type) {
    }
}
