package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

/**
 * What the SMS input bar tells the conversation page it sits on (PbxSmsFragment): a message it sent,
 * and that it switched its panel (keyboard, options), so the page can lay out its list again.
 */
public interface SmsInputCallback {
    /** The engine took the message: its session (new for a first message) and its id. */
    void onMessageSent(String sessionId, String messageId);

    void onPanelChanged();

    /**
     * How a send the input bar tried went: with a message id it was sent; without one nothing went
     * (no sender number), and the page is not told of a message.
     */
    default void notifySendResult(@Nullable String sessionId, @Nullable String messageId) {
        if (messageId != null && !messageId.isEmpty()) {
            onMessageSent(sessionId, messageId);
        }
    }
}
