package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

/**
 * Unsupported emoji notice of the meeting chat.
 */
public class MeetUnSupportEmojiDialog extends UnSupportEmojiDialog {
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return MeetingNavContext.getInstance();
    }
}
