package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.fragment.MeetingChatMessageListDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

/**
 * Meeting chat message list of the meeting chat (dialog on tablets, page on phones).
 */
public class MeetChatMessageListDialogFragment extends MeetingChatMessageListDialogFragment {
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
