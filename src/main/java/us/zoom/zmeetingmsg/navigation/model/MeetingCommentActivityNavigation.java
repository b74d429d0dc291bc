/*
 * Opens a group thread's comments in MeetingCommentActivity under MeetingMessenger, using
 * GroupCommentsNavigation. It picks the subgroup or regular comments fragment at call time.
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
import us.zoom.zmsg.navigation.comments.activity.GroupCommentsNavigation;

public class MeetingCommentActivityNavigation extends GroupCommentsNavigation {

    public MeetingCommentActivityNavigation(Fragment fragment, String sessionId, String msgID, long threadTime, Intent intent, ThreadUnreadInfo unreadInfo, int requestCode) {
        super(fragment, sessionId, msgID, threadTime, intent, unreadInfo, requestCode);
    }

    @Override
    public boolean useTabletRoute() {
        // Returns false on every call, so this navigation never reports the tablet route.
        return false;
    }

    @Override
    public Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, MeetingCommentActivity.class);
        // Of the comment-activity navigations here, only this one adds has_context_session_type
        // set to true to its intent.
        intent.putExtra("has_context_session_type", true);
        return intent;
    }

    @Override
    public String getRouteClassName() {
        return MeetingChatUtils.isInSubgroup() ? MeetingSubgroupCommentsFragment.class.getName() : MeetingCommentsFragment.class.getName();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
