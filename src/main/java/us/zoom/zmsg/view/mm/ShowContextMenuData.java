package us.zoom.zmsg.view.mm;

/**
 * A request to open a message's context menu (the reaction bar's "more" button): the message, in
 * its own session.
 */
public class ShowContextMenuData extends ItemActionPayload {

    public ShowContextMenuData(MessageItem messageItem) {
        super(messageItem, messageItem.sessionId, null);
    }
}
