package us.zoom.zmeetingmsg.single;

import us.zoom.zmsg.chat.ChatHelper;

/**
 * The chat helper of a meeting's chat.
 */
public class MeetingChatHostProvider implements ChatHelper {
}
