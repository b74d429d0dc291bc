package us.zoom.zmsg.navigation;

import android.content.Context;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * How a messaging context opens a message where it stands in its chat and shares a link to it.
 */
public interface MessageNavigator {

    /** Opens the message's chat (or thread) scrolled to the message; flags as the chat screens take them. */
    void navigateToMessage(Context context, MessageItem message, int flags);

    /** Copies a link to the message to the clipboard; true when a link was copied. */
    boolean copyMessageLink(MessageItem message);
}
