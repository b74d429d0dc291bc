package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.fragment.tablet.settings.MentionGroupMembersDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Mention group members list of the meeting chat.
 */
public class MeetMentionGroupMembersDialogFragment extends MentionGroupMembersDialogFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
