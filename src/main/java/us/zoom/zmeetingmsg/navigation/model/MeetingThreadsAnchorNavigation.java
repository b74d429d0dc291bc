package us.zoom.zmeetingmsg.navigation.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationUtils;
import us.zoom.zmsg.navigation.thread.ThreadsAnchorFromFragmentNavigation;

/**
 * Opens meeting threads anchored on a message from a fragment, in a SimpleActivity.
 */
public class MeetingThreadsAnchorNavigation extends ThreadsAnchorFromFragmentNavigation {
    public MeetingThreadsAnchorNavigation(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, boolean showTips, int requestCode) {
        super(fragment, anchorInfo, showTips, requestCode);
    }

    @Override
    public void navigate() {
        if (activity == null || anchorInfo == null) {
            return;
        }

        Bundle bundle = NavigationUtils.buildThreadsBundle(MeetingMessenger.getInstance(), this.anchorInfo);
        if (bundle == null) {
            return;
        }

        SimpleActivity.show(activity, MeetingThreadsFragment.class.getName(),
                bundle, requestCode);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
