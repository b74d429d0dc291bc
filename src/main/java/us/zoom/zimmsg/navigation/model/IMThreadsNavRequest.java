/*
 * Opens a thread view for a chat. populateArguments wraps the given argument bundle in a new
 * IMThreadsFragment. Through a FragmentActionDispatcher on the activity's support fragment
 * manager, it then adds that fragment with animation over the activity's content view. The
 * messenger instance comes from MessengerModule.
 */
package us.zoom.zimmsg.navigation.model;

import android.content.Intent;
import android.os.Bundle;


import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.ThreadOneToOneNav;

public class IMThreadsNavRequest extends ThreadOneToOneNav {

    public IMThreadsNavRequest(ZMActivity activity, ZmBuddyMetaInfo zmBuddyMetaInfo, String threadId, boolean isGroup, boolean fromPush, boolean fromSearch, Intent intent) {
        super(activity, zmBuddyMetaInfo, threadId, isGroup, fromPush, fromSearch, intent);
    }

    public static void showInFragment(IMThreadsFragment iMThreadsFragment, FragmentOps fragmentOps) {
        addThreadsFragment(iMThreadsFragment, fragmentOps);
    }

    @Override
    public void populateArguments(Bundle bundle) {
        IMThreadsFragment iMThreadsFragment = new IMThreadsFragment();
        iMThreadsFragment.setArguments(bundle);
        // A new fragment is built on each call, so repeated calls add separate instances that
        // share one tag. The add runs inside the dispatcher's callback rather than directly on the
        // manager.
        new FragmentActionDispatcher(this.activity.getSupportFragmentManager()).dispatch(ops -> showInFragment(iMThreadsFragment, ops));
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }

    private static void addThreadsFragment(MMThreadsFragment mMThreadsFragment, FragmentOps fragmentOps) {
        fragmentOps.setAnimated(true);
        // The tag is the runtime class name, so an IMThreadsFragment is tagged with its own class
        // name, not MMThreadsFragment's.
        fragmentOps.addToContainerWithTag(android.R.id.content, mMThreadsFragment, mMThreadsFragment.getClass().getName());
    }
}
