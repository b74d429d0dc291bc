package us.zoom.zmsg.view.mm.message.messageHeader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Hears what a message's titlebar was filled with, so the message view around it can follow.
 */
public interface OnMsgInfoViewUpdatedListener {

    /** The talkback text was set; body is the message's text, hasTranslation whether a translation of it is kept. */
    void onAccessibilityInfoUpdated(@Nullable CharSequence body, boolean hasTranslation);

    /** The send-failed label's text (empty: none), whether the edited label is gone, whether the message is a reply. */
    void onSendFailedLabelUpdated(boolean editedLabelGone, boolean isReply, @NonNull String text);

    /** The titlebar shows message now. */
    void onMessageInfoUpdated(@NonNull MessageItem message);
}
