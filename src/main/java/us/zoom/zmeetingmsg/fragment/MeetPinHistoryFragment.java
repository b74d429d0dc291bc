package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.pinhistory.MMPinHistoryFragment;

/**
 * Binds the shared pin history screen to the meeting singletons for chat options, messenger and
 * navigation.
 */
public class MeetPinHistoryFragment extends MMPinHistoryFragment {

    @Override
    public String getFragmentName() {
        return "MeetPinHistoryFragment";
    }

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
