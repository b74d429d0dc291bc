package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.fragment.E2EMessageConfirmDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

/**
 * Gives the shared E2E confirm dialog the meeting chat's option, messenger and navigation.
 */
public class MeetE2EMessageConfirmDialog extends E2EMessageConfirmDialog {
    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return MeetingNavContext.getInstance();
    }
}
