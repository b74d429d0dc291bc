/*
 * Opens the meeting threads screen for a one-to-one thread. The constructor hands all its state
 * unchanged to ThreadOneToOneNav, and getMessengerInst swaps in the meeting messenger.
 * populateArguments turns the argument bundle into a MeetingThreadsFragment, then dispatches a
 * fragment operation on the activity's support fragment manager. That operation runs
 * showThreadsFragment, which delegates to addThreadsFragment.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.ThreadOneToOneNav;

public class MeetingThreadsNavigation extends ThreadOneToOneNav {

  public MeetingThreadsNavigation(
          @NonNull ZMActivity navigate,
          @NonNull ZmBuddyMetaInfo zmBuddyMetaInfo,
          @Nullable String selectMsgId,
          boolean isFromNotification,
          boolean isInThreadMessageIntent,
          boolean isJumpToThreadList,
          Intent handleIntent) {
    super(
        navigate,
        zmBuddyMetaInfo,
        selectMsgId,
        isFromNotification,
        isInThreadMessageIntent,
        isJumpToThreadList,
        handleIntent);
  }

  /**
   * Public entry for adding a fragment that is already built. It only forwards to the private
   * helper, so callers holding their own FragmentOps get the same animation, container and tag.
   */
  public static void showThreadsFragment(MeetingThreadsFragment meetingThreadsFragment, FragmentOps fragmentOps) {
    addThreadsFragment(meetingThreadsFragment, fragmentOps);
  }


  @Override
  public MessengerInstance getMessengerInst() {
    return MeetingMessenger.getInstance();
  }

  /**
   * Despite its name, this method also shows the screen. The bundle becomes the new fragment's
   * arguments before the dispatch, so they are in place when the fragment is added.
   */
  @Override
  public void populateArguments(Bundle args) {
    MeetingThreadsFragment meetingThreadsFragment = new MeetingThreadsFragment();
    meetingThreadsFragment.setArguments(args);
    new FragmentActionDispatcher(activity.getSupportFragmentManager()).dispatch(ops -> showThreadsFragment(meetingThreadsFragment, ops));
  }

  /**
   * Adds the fragment to android.R.id.content, the activity's root content area, tagged with
   * MeetingThreadsFragment's class name so it can be looked up by that tag. Animation is switched
   * on first, on the same ops object.
   */
  private static void addThreadsFragment(MMThreadsFragment meetingThreadsFragment, FragmentOps fragmentOps) {
    fragmentOps.setAnimated(true);
    fragmentOps.addToContainerWithTag(android.R.id.content, meetingThreadsFragment, MeetingThreadsFragment.class.getName());
  }

}
