package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The meeting chat's file viewer.
 */
public class MeetContentFileViewerFragment extends MMContentFileViewerFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
