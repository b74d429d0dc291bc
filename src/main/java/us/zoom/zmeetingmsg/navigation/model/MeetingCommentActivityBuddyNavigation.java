/*
 * Opens a one-to-one thread's comments in MeetingCommentActivity under MeetingMessenger, built on
 * OneToOneCommentsNavigation. The fragment class the activity routes to depends on whether the
 * user is currently in a meeting subgroup.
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
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.activity.OneToOneCommentsNavigation;

public class MeetingCommentActivityBuddyNavigation extends OneToOneCommentsNavigation {

    public MeetingCommentActivityBuddyNavigation(Fragment fragment, ZmBuddyMetaInfo chatShowItem, String sessionId, String msgID, long threadTime, ThreadUnreadInfo unreadInfo, int requestCode) {
        super(fragment, chatShowItem, sessionId, msgID, threadTime, unreadInfo, requestCode);
    }

    @Override
    public String getRouteClassName() {
        // Decided on each call, so a user who has moved into or out of a subgroup gets
        // MeetingSubgroupCommentsFragment or MeetingCommentsFragment to match.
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
