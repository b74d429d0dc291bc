package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.utils.FileTypeUtils;

/**
 * One row of an SMS conversation: a message with its id, text and the time it was sent, or a prompt line
 * (item type 1) that the conversation adds under a message.
 */
public class MessageGroup {
    /** A message of the session. */
    public static final int ITEM_TYPE_MESSAGE = 0;
    /** A prompt line, such as a notice that a recipient can't receive the message. */
    public static final int ITEM_TYPE_PROMPT = 1;

    @Nullable
    private String messageId;
    @Nullable
    private CharSequence messageText;
    private long timestamp;
    private int itemType = ITEM_TYPE_MESSAGE;
    @Nullable
    private String sessionId;
    @Nullable
    private PhoneProtos.PBXMessageContact senderContact;
    @Nullable
    private String displayName;
    private boolean fromSelf;
    private boolean read;
    private int errorCode;
    private int sendStatus;
    private int spamType;
    private boolean sessionMissing;
    private final List<PhoneProtos.PBXMessageContact> recipients = new ArrayList<>();
    private final List<MessageEntry> attachments = new ArrayList<>();
    private final List<MessageEntry> otherAttachments = new ArrayList<>();
    /** The engine's message this row shows; null for a prompt line. */
    @Nullable
    private PhoneProtos.PBXMessage pbxMessage;

    /** The row for a message the engine reports, or null when there is none. */
    @Nullable
    public static MessageGroup fromMessage(@Nullable PhoneProtos.PBXMessage message) {
        if (message == null) {
            return null;
        }
        MessageGroup group = new MessageGroup();
        group.updateMessageDetail(message);
        return group;
    }

    /**
     * The row for message, keeping what the conversation learnt about the sender (the name from the contacts, the
     * spam type) from old, the row it replaces; a new row when there is none.
     */
    public static MessageGroup mergeFromMessage(PhoneProtos.PBXMessage message, @Nullable MessageGroup old) {
        MessageGroup group = fromMessage(message);
        if (old != null) {
            if (old.displayName != null) {
                group.displayName = old.displayName;
            }
            group.spamType = old.spamType;
            group.sessionMissing = old.sessionMissing;
        }
        return group;
    }

    /** A prompt line with text, sorted at time. */
    public static MessageGroup createPromptItem(String text, long time) {
        MessageGroup group = new MessageGroup();
        group.itemType = ITEM_TYPE_PROMPT;
        group.messageId = "prompt-" + time + "-" + text.hashCode();
        group.messageText = text;
        group.timestamp = time;
        return group;
    }

    /** Takes the message's current detail (text, status, files) into this row. */
    public void updateMessageDetail(@Nullable PhoneProtos.PBXMessage message) {
        if (message == null) {
            return;
        }
        pbxMessage = message;
        messageId = message.getID();
        messageText = message.getText();
        timestamp = message.getCreateTime();
        sessionId = message.getSessionId();
        senderContact = message.hasFromContact() ? message.getFromContact() : null;
        fromSelf = message.getDirection() == 2;
        read = message.getIsRead();
        errorCode = message.getErrorCode();
        sendStatus = message.getSendStatus();
        recipients.clear();
        recipients.addAll(message.getToContactsList());
        attachments.clear();
        otherAttachments.clear();
        for (PhoneProtos.PBXFile file : message.getFilesList()) {
            MessageEntry entry = MessageEntry.fromProto(file);
            if (FileTypeUtils.isImageType(file.getFileType())) {
                attachments.add(entry);
            } else {
                otherAttachments.add(entry);
            }
        }
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    @Nullable
    public String getId() {
        return messageId;
    }

    @Nullable
    public CharSequence getMessageText() {
        return messageText;
    }

    /** The message's text as a string; null when it has none. */
    @Nullable
    public String getText() {
        return messageText == null ? null : messageText.toString();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTime() {
        return timestamp;
    }

    public int getItemType() {
        return itemType;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public boolean isFromSelf() {
        return fromSelf;
    }

    /** Who sent a received message; null for the user's own. */
    @Nullable
    public PhoneProtos.PBXMessageContact getSenderContact() {
        return senderContact;
    }

    /** The sender's name: the one from the contacts when known, else the one the message carries, else the number. */
    @Nullable
    public String getDisplayName() {
        if (displayName != null) {
            return displayName;
        }
        if (senderContact == null) {
            return null;
        }
        return senderContact.getDisplayName().isEmpty() ? senderContact.getPhoneNumber() : senderContact.getDisplayName();
    }

    public void setDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
    }

    public int getSpamType() {
        return spamType;
    }

    public void setSpamType(int spamType) {
        this.spamType = spamType;
    }

    /** How far sending the user's message has got, as the server reports it (0 for a received one). */
    public int getStatus() {
        return sendStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The carrier's delivery status code of a failed message; empty when it gave none. */
    public String getStatusCode() {
        return pbxMessage == null ? "" : pbxMessage.getStatusCode();
    }

    /** The server's text for the error code; empty when it gave none. */
    public String getErrorMessage() {
        return pbxMessage == null ? "" : pbxMessage.getErrorMessage();
    }

    @Nullable
    public PhoneProtos.PBXMessage getPbxMessage() {
        return pbxMessage;
    }

    /** Recipients of a group message who opted out of the user's messages (the server's error 7509). */
    public List<String> getOptOutNumbers() {
        return pbxMessage == null ? new ArrayList<>() : pbxMessage.getOptOutNumbersList();
    }

    /** The call queue or auto receptionist the conversation went back to (error 7031); null when none. */
    @Nullable
    public PhoneProtos.PBXExtension getReleaseInfo() {
        return pbxMessage != null && pbxMessage.hasReleaseInfo() ? pbxMessage.getReleaseInfo() : null;
    }

    /** The scheduled message this one was sent from; empty for a message sent at once. */
    public String getScheduleId() {
        return pbxMessage == null ? "" : pbxMessage.getScheduleId();
    }

    public boolean isScheduledMessage() {
        return !getScheduleId().isEmpty();
    }

    public List<PhoneProtos.PBXMessageContact> getRecipients() {
        return recipients;
    }

    /** The recipients, by name (or number when the name is unknown), separated by commas. */
    public String getRecipientText() {
        StringBuilder text = new StringBuilder();
        for (PhoneProtos.PBXMessageContact contact : recipients) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(contact.getDisplayName().isEmpty() ? contact.getPhoneNumber() : contact.getDisplayName());
        }
        return text.toString();
    }

    /** Picture files of the message. */
    public List<MessageEntry> getAttachments() {
        return attachments;
    }

    /** The message's files that are not pictures. */
    public List<MessageEntry> getOtherAttachments() {
        return otherAttachments;
    }

    /** A received message that the user has not read yet. */
    public boolean needsStatusUpdate() {
        return itemType == ITEM_TYPE_MESSAGE && !fromSelf && !read;
    }

    /** Its read status can be sent only while its session is there. */
    public boolean canUpdateStatus() {
        return !sessionMissing;
    }

    public boolean isSessionMissing() {
        return sessionMissing;
    }

    public void setSessionMissing(boolean sessionMissing) {
        this.sessionMissing = sessionMissing;
    }
}
