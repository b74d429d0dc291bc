/*
 * Opens the comments of a one-to-one thread, identified by a ZoomBuddy, in MeetingCommentActivity
 * under MeetingMessenger, on top of OneToOneBuddyCommentsNavigation.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.MeetingCommentActivity;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.activity.OneToOneBuddyCommentsNavigation;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public class MeetingCommentActivityZoomBuddyNavigation extends OneToOneBuddyCommentsNavigation {

    public MeetingCommentActivityZoomBuddyNavigation(Fragment fragment, ZoomBuddy chatShowItem, Intent intent, String jid, long threadTime, ThreadUnreadInfo unreadInfo, int requestCode) {
        // Passes its arguments straight to the base class; MeetingNavContext supplies its
        // sessionId in the jid position.
        super(fragment, chatShowItem, intent, jid, threadTime, unreadInfo, requestCode);
    }

    @Override
    public String getRouteClassName() {
        // Checked on each call: inside a meeting subgroup the activity routes to
        // MeetingSubgroupCommentsFragment, otherwise to MeetingCommentsFragment.
        return MeetingChatUtils.isInSubgroup() ? MeetingSubgroupCommentsFragment.class.getName() : MeetingCommentsFragment.class.getName();
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(activity, MeetingCommentActivity.class);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
