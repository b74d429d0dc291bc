package us.zoom.zmeetingmsg;

import us.zoom.zmeetingmsg.fragment.MeetContentFileViewerFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.chat.MessengerFileActionHandler;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.MessageItem;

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

    /** This helper serves the meeting's chat. */
    public static boolean isMeetingChat() {
        return MeetingMessenger.getInstance().isMeetingChat();
    }

    /**
     * A message may be reported from its menu: one someone else sent, while the messenger is
     * signed on.
     */
    public static boolean shouldShowReport(MessageItem item, MessengerInstance messengerInst) {
        return item != null && messengerInst != null && messengerInst.isWebSignedOn()
                && !ChatUtils.isSelfJid(item.senderJid, messengerInst);
    }

    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    @Override
    protected String getFileViewerName() {
        return MeetContentFileViewerFragment.class.getName();
    }
}
