package us.zoom.zmsg.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

/**
 * Tells whether a message's formatted text (bold, links, ...) may be shown: the messenger of its
 * context must have formatted text on.
 */
public class MessageFormatChecker {

    /** The message of the session is shown as plain text: no messenger, or formatted text is off. */
    public boolean isFormatRestricted(@NonNull String sessionId, @Nullable ZoomMessage message,
            @NonNull MessengerInstance messengerInstance) {
        return !messengerInstance.isRichTextEnable();
    }
}
