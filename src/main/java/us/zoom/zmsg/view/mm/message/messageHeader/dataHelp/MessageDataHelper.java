/*
 * Contract for filling a message header from a message and reacting to visibility changes.
 */
package us.zoom.zmsg.view.mm.message.messageHeader.dataHelp;

import us.zoom.zmsg.view.mm.MessageItem;

public interface MessageDataHelper {
    void bindMessage(MessageItem message);

    void onVisibilityChanged(boolean visibilityChanged);
}
