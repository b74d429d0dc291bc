package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Forwards a message of the meeting chat to other chats.
 */
public class MeetForwardZoomMessageDialogFragment extends MMForwardZoomMessageDialogFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
