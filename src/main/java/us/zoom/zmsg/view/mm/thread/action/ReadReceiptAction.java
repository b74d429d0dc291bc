package us.zoom.zmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadsAction;

/**
 * The read receipt is to show on this message of the user's: its id.
 */
public class ReadReceiptAction implements ThreadsAction {

    private final String messageId;

    public ReadReceiptAction(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
