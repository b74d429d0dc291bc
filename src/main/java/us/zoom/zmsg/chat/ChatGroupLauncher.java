package us.zoom.zmsg.chat;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Opens a group chat (a channel) from an activity, through the chat module.
 */
public final class ChatGroupLauncher {

    private ChatGroupLauncher() {
    }

    /** Nothing opens without an activity, a group id or the chat module. */
    public static void openGroupChat(ZMActivity activity, String groupId, boolean fromPushNotification) {
        if (activity == null || groupId == null) {
            return;
        }
        IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        if (chatService != null) {
            chatService.startChat(activity, groupId, true, null);
        }
    }
}
