package us.zoom.zmsg.view.mm;

/**
 * What an action on a whole message carries: the message it was taken on.
 */
public class MessageBinding implements MessageItemBase {

    private final MessageItem message;

    public MessageBinding(MessageItem message) {
        this.message = message;
    }

    public MessageItem getMessage() {
        return message;
    }
}
