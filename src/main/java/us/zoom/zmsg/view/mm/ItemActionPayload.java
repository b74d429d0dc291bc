package us.zoom.zmsg.view.mm;

/**
 * What a message view hands on with an item action: the message it came from and the session
 * and channel the action points at.
 */
public class ItemActionPayload implements MessageItemBase {

    private final MessageItem messageItem;
    private final String sessionId;
    private final String channelId;

    public ItemActionPayload(MessageItem messageItem, String sessionId, String channelId) {
        this.messageItem = messageItem;
        this.sessionId = sessionId;
        this.channelId = channelId;
    }

    public MessageItem getMessageItem() {
        return messageItem;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getChannelId() {
        return channelId;
    }
}
