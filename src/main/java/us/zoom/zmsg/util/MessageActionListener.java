/*
 * Callbacks for when an action on a message item is selected or dismissed.
 */
package us.zoom.zmsg.util;

import us.zoom.zmsg.view.mm.MessageItem;

public interface MessageActionListener {
    void onActionSelected(int actionId, String actionText, MessageItem messageItem);

    void onActionDismissed(MessageItem messageItem);
}
