/*
 * Opens the threads screen at an anchored message in a SimpleActivity that hosts
 * MeetingThreadsFragment, replacing the base navigate() with its own checks.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.navigation.thread.ThreadMsgContextFragNav;

public class MeetingThreadsAnchorNavigation extends ThreadMsgContextFragNav {
    public MeetingThreadsAnchorNavigation(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, boolean showTips, int requestCode) {
        super(fragment, anchorInfo, showTips, requestCode);
    }

    @Override
    public void navigate() {
        // A detached fragment or a missing anchor ends navigation quietly, with nothing shown.
        if (fragment.getActivity() == null || anchorItem == null) {
            return;
        }

        // Session arguments are built from MeetingMessenger and the anchor. A null bundle means
        // they could not be built, and nothing is shown.
        Bundle bundle = MessageNavigationHelper.buildSessionArgs(MeetingMessenger.getInstance(), this.anchorItem);
        if (bundle == null) {
            return;
        }

        // Launched from the fragment's activity, using the request code inherited as code.
        SimpleActivity.show(fragment.getActivity(), MeetingThreadsFragment.class.getName(),
                bundle, code);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
