package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.fragment.tablet.chats.MMScheduleMemberListDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Members of a meeting being scheduled from the meeting chat (dialog on tablets, page on phones).
 */
public class MeetScheduleMemberListDialogFragment extends MMScheduleMemberListDialogFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
