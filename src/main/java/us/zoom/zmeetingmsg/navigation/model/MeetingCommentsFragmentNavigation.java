/*
 * Shows a group thread's comments as a fragment in the given ZMActivity, through
 * CommentsGroupChatNav and bound to MeetingMessenger.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.content.Intent;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.CommentsGroupChatNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class MeetingCommentsFragmentNavigation extends CommentsGroupChatNav {

    public MeetingCommentsFragmentNavigation(ZMActivity activity, String sessionId, String msgId, long msgTime, Intent shareIntent, ThreadUnreadInfo unreadInfo) {
        super(activity, sessionId, msgId, msgTime, shareIntent, unreadInfo);
    }

    @Override
    public MMCommentsFragment createFragment() {
        // Builds a new fragment on each call, the subgroup variant only while the user is in a
        // meeting subgroup.
        if (MeetingChatUtils.isInSubgroup()) {
            return new MeetingSubgroupCommentsFragment();
        }
        return new MeetingCommentsFragment();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }
}
