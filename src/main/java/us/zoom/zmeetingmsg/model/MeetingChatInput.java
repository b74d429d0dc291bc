package us.zoom.zmeetingmsg.model;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * A meeting chat input that follows the messages it works on: told when one of them changes in
 * the list (the message being edited or quoted).
 */
public interface MeetingChatInput {

    void updateMessage(MessageItem item);
}
