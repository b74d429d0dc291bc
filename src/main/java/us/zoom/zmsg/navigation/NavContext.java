package us.zoom.zmsg.navigation;

import us.zoom.zmsg.navigation.chat.ChatNavigator;

/**
 * The navigation of one messaging context (Team Chat, or the chat of a meeting): how its screens
 * open chats, threads and the other pages of that context.
 */
public interface NavContext {

    ChatNavigator getChatNavigator();

    MessageNavigator getMessageNavigator();

    /** The file checks of this context's screens. */
    default ChatFileHelper getFileHelper() {
        return new ChatFileHelper();
    }
}
