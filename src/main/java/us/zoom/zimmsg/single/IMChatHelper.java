package us.zoom.zimmsg.single;

import us.zoom.zmsg.chat.ChatHelper;

/**
 * Team Chat's chat helper.
 */
public class IMChatHelper implements ChatHelper {
}
