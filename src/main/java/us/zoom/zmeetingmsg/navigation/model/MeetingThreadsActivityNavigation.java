/*
 * Shows a group's threads by adding a MeetingThreadsFragment to the given ZMActivity's content
 * view, using MeetingMessenger and the argument bundle ThreadGroupNav prepares.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.ThreadGroupNav;

public class MeetingThreadsActivityNavigation extends ThreadGroupNav {

    public MeetingThreadsActivityNavigation(ZMActivity activity, String sessionId, boolean deliveryFailed,
                                            boolean hasForward, boolean hasContext, Intent shareIntent) {
        super(activity, sessionId, deliveryFailed, hasForward, hasContext, shareIntent);
    }

    @Override
    public void populateArguments(Bundle bundle) {
        // Creates a new fragment each time. Its arguments are attached before the dispatch adds
        // it, because setArguments throws once the fragment's state has been saved.
        MeetingThreadsFragment threadsFragment = new MeetingThreadsFragment();
        // put args to the meetThreadsFragment
        threadsFragment.setArguments(bundle);
        // The fragment operations run through FragmentActionDispatcher on the activity's support
        // fragment manager.
        new FragmentActionDispatcher(activity.getSupportFragmentManager())
                .dispatch(ops -> attachThreadsFragment(threadsFragment, ops));
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    private static void attachThreadsFragment(final MMThreadsFragment threadsFragment, FragmentOps ops) {
        ops.setAnimated(true);
        // The fragment is added to android.R.id.content, not swapped in, with its class name as
        // the tag, so it sits over the existing content and can later be found by that tag.
        ops.addToContainerWithTag(android.R.id.content, threadsFragment, MeetingThreadsFragment.class.getName());
    }
}
