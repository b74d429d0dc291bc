package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.view.mm.MMShareZoomFileDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Shares a file, link or message of the meeting chat with other chats.
 */
public class MeetShareZoomFileDialogFragment extends MMShareZoomFileDialogFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
