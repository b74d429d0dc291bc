package us.zoom.zmsg.view.mm;

/**
 * A message as the chat list shows it: ids, sender, text, file and the flags that decide which
 * actions it offers.
 */
public class MessageItem {

    public String sessionId;
    public String messageId;
    public String threadId;
    public String senderJid;
    public CharSequence messageText;
    public String fileName;
    public long serverSideTime;
    /** The time the list sorts and groups this item by (a date marker holds its day's start). */
    public long timestamp;
    public int messageState;
    public boolean restricted;
    public boolean bookmarkDisabled;
    public boolean canOpenWithApp;
    public boolean isEditDisabled;
    public boolean readOnly;
    private int messageType;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
