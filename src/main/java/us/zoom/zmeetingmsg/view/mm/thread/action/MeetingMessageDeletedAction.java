package us.zoom.zmeetingmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadsAction;

/**
 * A message of the meeting chat was deleted: its id.
 */
public class MeetingMessageDeletedAction implements ThreadsAction {

    private final String messageId;

    public MeetingMessageDeletedAction(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
