/*
 * Contract for handling an action on a message item, given a MessageActionListener to call back.
 */
package us.zoom.zmsg.util;

import us.zoom.zmsg.view.mm.MessageItem;

public interface ActionHandler {
    public void handleAction(MessageItem messageItem, MessageActionListener messageActionListener);
}
