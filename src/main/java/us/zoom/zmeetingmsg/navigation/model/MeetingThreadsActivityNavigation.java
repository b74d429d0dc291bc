package us.zoom.zmeetingmsg.navigation.model;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.fragmentmanager.FragmentNavigator;
import us.zoom.libtools.fragmentmanager.FragmentTransactionOps;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.ThreadsSessionNavigation;

/**
 * Adds the meeting threads fragment on top of the current activity's content instead of starting a
 * new activity.
 */
public class MeetingThreadsActivityNavigation extends ThreadsSessionNavigation {

    public MeetingThreadsActivityNavigation(ZMActivity activity, String sessionId, boolean deliveryFailed,
                                            boolean hasForward, boolean hasContext, Intent shareIntent) {
        super(activity, sessionId, deliveryFailed, hasForward, hasContext, shareIntent);
    }

    @Override
    public void populateArguments(Bundle bundle) {
        MeetingThreadsFragment threadsFragment = new MeetingThreadsFragment();
        // put args to the meetThreadsFragment
        threadsFragment.setArguments(bundle);
        // Arguments are set before the transaction because a fragment's arguments must be in place
        // before it is added.
        new FragmentNavigator(activity.getSupportFragmentManager())
                .startTransaction(ops -> attachThreadsFragment(threadsFragment, ops));
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    private static void attachThreadsFragment(final MMThreadsFragment threadsFragment, FragmentTransactionOps ops) {
        ops.setAnimated(true);
        // Added, not replaced, so the views underneath stay. The class-name tag lets the fragment
        // be found later by tag.
        ops.addToContainerWithTag(android.R.id.content, threadsFragment, MeetingThreadsFragment.class.getName());
    }
}
