/*
 * Shows the comments of a one-to-one thread as a fragment in the given ZMActivity, through
 * CommentsTwoChatNav and bound to MeetingMessenger.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.content.Intent;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.CommentsTwoChatNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class MeetingCommentsFragmentBuddyNavigation extends CommentsTwoChatNav {

    public MeetingCommentsFragmentBuddyNavigation(ZMActivity activity, ZmBuddyMetaInfo chatShowItem, String sessionId, String threadId, long msgTime, Intent shareIntent, ThreadUnreadInfo unreadInfo) {
        super(activity, chatShowItem, sessionId, threadId, msgTime, shareIntent, unreadInfo);
    }

    @Override
    public MMCommentsFragment createFragment() {
        // Builds a new fragment on each call: the subgroup variant while the user is in a meeting
        // subgroup, and MeetingCommentsFragment otherwise.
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
