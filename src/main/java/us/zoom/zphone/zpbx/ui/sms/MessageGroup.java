package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One row of an SMS conversation: a message with its id, text and the time it was sent.
 */
public class MessageGroup {
    @Nullable
    private String messageId;
    @Nullable
    private CharSequence messageText;
    private long timestamp;

    /** The row for a message the engine reports, or null when there is none. */
    @Nullable
    public static MessageGroup fromMessage(@Nullable PhoneProtos.PBXMessage message) {
        if (message == null) {
            return null;
        }
        MessageGroup group = new MessageGroup();
        group.messageId = message.getID();
        group.messageText = message.getText();
        group.timestamp = message.getCreateTime();
        return group;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    @Nullable
    public CharSequence getMessageText() {
        return messageText;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
