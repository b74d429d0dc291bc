package us.zoom.zmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.ThreadsAction;

/**
 * A listed message changed: its item, whose updateType tells how (2: what it shows changed in
 * place).
 */
public class MessageItemAction implements ThreadsAction {

    private final MessageItem messageItem;

    public MessageItemAction(MessageItem messageItem) {
        this.messageItem = messageItem;
    }

    public MessageItem getMessageItem() {
        return messageItem;
    }
}
