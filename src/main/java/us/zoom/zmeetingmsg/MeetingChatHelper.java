package us.zoom.zmeetingmsg;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.chat.MessengerFileActionHandler;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The file rules of a meeting's chat, read from the meeting's messenger.
 */
public class MeetingChatHelper extends MessengerFileActionHandler {

    private static final MeetingChatHelper INSTANCE = new MeetingChatHelper();

    private MeetingChatHelper() {
    }

    public static MeetingChatHelper getInstance() {
        return INSTANCE;
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
