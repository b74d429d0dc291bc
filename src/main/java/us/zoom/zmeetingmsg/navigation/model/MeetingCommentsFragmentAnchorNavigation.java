/*
 * Shows the comments for an anchored message through CommentsMsgContextNav, using MeetingMessenger
 * and a comments fragment chosen by subgroup state.
 */
package us.zoom.zmeetingmsg.navigation.model;

import androidx.fragment.app.Fragment;

import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.CommentsMsgContextNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class MeetingCommentsFragmentAnchorNavigation extends CommentsMsgContextNav {

    public MeetingCommentsFragmentAnchorNavigation(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, ThreadUnreadInfo unreadInfo, int requestCode) {
        super(fragment, anchorInfo, unreadInfo, requestCode);
    }

    @Override
    public MMCommentsFragment createFragment() {
        // Returns a new fragment on each call, with subgroup membership read at the moment of
        // creation.
        if (MeetingChatUtils.isInSubgroup()) {
            return new MeetingSubgroupCommentsFragment();
        }
        return new MeetingCommentsFragment();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    @Override
    public boolean isAlreadyShown() {
        // Always returns false, so a comments screen that is already up is never treated as shown
        // here.
        return false;
    }
}
