package us.zoom.zimmsg.module;

import us.zoom.zmsg.msgapp.model.ChatOption;

/**
 * Team Chat's options: a session takes input while chat is on for the account, and every chat
 * type has replies (threads).
 */
public class ChatOptionManager extends ChatOption {

    private static final ChatOptionManager instance = new ChatOptionManager();

    public static ChatOptionManager getInstance() {
        return instance;
    }

    /** The same instance, as the chat option of Team Chat screens. */
    public static ChatOption getChatOption() {
        return instance;
    }

    @Override
    protected boolean isInputEnabled(String sessionId, boolean isGroup) {
        return !MessengerModule.getInstance().isIMDisabled();
    }

    @Override
    public boolean isReplySupported(int chatType) {
        return true;
    }
}
