package us.zoom.module.api.bridge.aic;

import androidx.annotation.Nullable;

/**
 * What the AI companion's panel asks of the chat screen it was opened from: to close for another
 * chat, or to open a chat at a message (a reply: within its thread; a file: that file).
 */
public interface AicCallback {

    /** The panel asks the screen to close because the chat sessionId is to be shown. */
    void onCloseRequest(@Nullable String sessionId);

    /** The panel asks to open sessionId at message selectId (replyId: the thread's root, fileId: a file of it). */
    void openSessionPage(@Nullable String sessionId, @Nullable String selectId, @Nullable String replyId, long fileId,
            long replyTime);
}
