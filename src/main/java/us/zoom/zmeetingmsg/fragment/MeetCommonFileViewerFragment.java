package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.CommonFileViewerFragment;

/**
 * The meeting chat's viewer of a file on this device, named by its path.
 */
public class MeetCommonFileViewerFragment extends CommonFileViewerFragment {
    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
