package us.zoom.zmsg.message.handler.itf.base;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Handles what the user does with a message's sender: a tap on the sender, and a mention of the
 * sender in the input.
 */
public interface BuddyHandler {

    /** The sender of the message was tapped. */
    void onSenderClick(MessageItem messageItem);

    /** Mentions the sender of the message in the input; true when a mention was put in. */
    boolean onMentionBuddy(MessageItem messageItem);
}
