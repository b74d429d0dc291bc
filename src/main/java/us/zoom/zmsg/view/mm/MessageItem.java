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
    /** 1, 4 and 6 for a message not (yet) sent; 2, 3 and 7 for a sent one. */
    public int messageState;
    public boolean restricted;
    public boolean bookmarkDisabled;
    public boolean canOpenWithApp;
    public boolean isEditDisabled;
    public boolean readOnly;
    public int messageType;
    /** The message's own id in the engine (its guid); messageId is the id the list knows it by. */
    public String messageGuid;
    /** The body as typed, with its format marks, where messageText is the text shown. */
    public String rawBody;
    /** The chat kind the message belongs to (meeting, group, one-to-one), as the chat options number it. */
    public int chatType;
    /** The message starts a thread (it is no reply). */
    public boolean isThread;
    public boolean isE2E;
    /** The message is being edited in the input. */
    public boolean isEditing;
    public boolean isShortcutDisabled;
    /** The message a deep link opened the thread at. */
    public String deepLinkMessageId;
    /** The message may be replied to (a thread is started under it). */
    public boolean replyAllowed = true;
    /** Follow and reply stay offered even in a session whose threads are off. */
    public boolean forceThreadActions;
    /** The message is a shared link to another message: it can be forwarded but not copied. */
    public boolean isDeepLinkMessage;
    /** The item is listed in the starred messages list. */
    public boolean isStarredItem;
    /** The message carries a meeting (an invitation): its number is in meetingInfo. */
    public boolean hasMeetingInfo;
    public com.belrozo.videobox.ptapp.IMProtos.MeetingInfoForMessage meetingInfo;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** A message can be acted on (edited, quoted, reacted to) once it is sent and while the chat is writable. */
    public boolean canOperate() {
        return (messageState == 2 || messageState == 3 || messageState == 7) && !readOnly;
    }

    /** Reactions are blocked while the message can't be acted on or the chat is restricted. */
    public boolean isReactionBlocked() {
        return restricted || !canOperate();
    }

    /** Forwarding needs a sent message whose chat is not restricted. */
    public boolean canForward() {
        return canOperate() && !restricted;
    }

    /** A message with a file forwards the file too: it needs a sent message with a file. */
    public boolean isForwardable() {
        return canForward() && fileName != null;
    }

    /** Quoting needs a sent message with text to quote. */
    public boolean isQuoteDisabled() {
        return !canOperate() || messageText == null || messageText.length() == 0;
    }
}
