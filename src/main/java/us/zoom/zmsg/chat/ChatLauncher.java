package us.zoom.zmsg.chat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Opens another chat from a chat screen, through the navigation of the screen's messenger.
 */
public class ChatLauncher {

    private ChatLauncher() {
    }

    /**
     * Opens a group chat; nothing without a chat screen in an activity.
     */
    public static void openGroupChat(Fragment fragment, String groupId, boolean fromPushNotification) {
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        if (!(fragment instanceof MMThreadsFragment) || !(activity instanceof ZMActivity) || groupId == null) {
            return;
        }
        ((MMThreadsFragment) fragment).getNavContext().getChatNavigator()
            .openGroupChat((ZMActivity) activity, groupId, null, fromPushNotification, true);
    }

    /**
     * Opens the one-to-one chat with a contact the messenger knows.
     */
    public static void openChat(Fragment fragment, String buddyJid) {
        FragmentActivity activity = fragment == null ? null : fragment.getActivity();
        if (!(fragment instanceof MMThreadsFragment) || !(activity instanceof ZMActivity)) {
            return;
        }
        MMThreadsFragment host = (MMThreadsFragment) fragment;
        ZoomMessenger zoomMessenger = host.getMessengerInst().getZoomMessenger();
        ZoomBuddy buddy = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(buddyJid);
        if (buddy != null) {
            host.getNavContext().getChatNavigator().openBuddyChat((ZMActivity) activity, buddy, null, false, true);
        }
    }

    /**
     * Opens the one-to-one chat with a contact from activity, through the chat module; the send
     * intent's extras go with it.
     */
    public static void launch(ZMActivity activity, ZoomBuddy buddy, android.content.Intent sendIntent, boolean fromPushNotification) {
        if (activity == null || buddy == null || buddy.getJid() == null) {
            return;
        }
        us.zoom.module.api.chat.IIMChatService chatService =
            us.zoom.bridge.ServiceBridge.getInstance().getService(us.zoom.module.api.chat.IIMChatService.class);
        if (chatService != null) {
            android.os.Bundle extras = sendIntent == null ? null : sendIntent.getExtras();
            chatService.startChat(activity, buddy.getJid(), false, extras);
        }
    }

    /**
     * Opens the one-to-one chat with a contact from a screen of context's activity; nothing from another context.
     */
    public static void launch(android.content.Context context, ZoomBuddy buddy) {
        if (context instanceof ZMActivity) {
            launch((ZMActivity) context, buddy, null, false);
        }
    }

    /**
     * Opens a team chat session (a group or a contact) from a screen of context's activity; nothing from another context.
     */
    public static void openSession(android.content.Context context, String sessionId) {
        if (context instanceof ZMActivity) {
            launchChat((ZMActivity) context, sessionId, us.zoom.zimmsg.module.MessengerModule.getMessengerInstance());
        }
    }

    /**
     * Opens a session of messengerInstance (a group or a contact) from activity, through the chat
     * module; nothing for a session the messenger doesn't know.
     */
    public static void launchChat(ZMActivity activity, String sessionId, us.zoom.zmsg.msgapp.MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance == null ? null : messengerInstance.getZoomMessenger();
        if (activity == null || zoomMessenger == null || sessionId == null) {
            return;
        }
        boolean isGroup = zoomMessenger.getGroupById(sessionId) != null;
        if (!isGroup && zoomMessenger.getBuddyWithJID(sessionId) == null) {
            return;
        }
        us.zoom.module.api.chat.IIMChatService chatService =
            us.zoom.bridge.ServiceBridge.getInstance().getService(us.zoom.module.api.chat.IIMChatService.class);
        if (chatService != null) {
            chatService.startChat(activity, sessionId, isGroup, null);
        }
    }
}
