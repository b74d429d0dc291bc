/*
 * Opens the threads screen for an anchored message in the given ZMActivity through
 * ThreadMsgContextNav. It names MeetingThreadsFragment as the fragment to show and
 * MeetingMessenger as the messenger.
 */
package us.zoom.zmeetingmsg.navigation.model;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.ThreadMsgContextNav;

public class MeetingThreadsAnchorActivityNavigation extends ThreadMsgContextNav {
    public MeetingThreadsAnchorActivityNavigation(ZMActivity activity, MMContentMessageAnchorInfo anchorInfo) {
        super(activity, anchorInfo);
    }

    @Override
    public String getFragmentClassName() {
        return MeetingThreadsFragment.class.getName();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
