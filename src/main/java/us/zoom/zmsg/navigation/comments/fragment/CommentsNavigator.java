package us.zoom.zmsg.navigation.comments.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The CommentsNavigator interface defines methods for navigating to comment pages.
 * Implement this interface to handle navigation between comment pages for group and buddy chats.
 */
public interface CommentsNavigator {

    /**
     * Opens comments for an anchored message from inside a fragment. The requestCode is passed
     * through with the launch.
     */
    void showCommentsFragment(
            Fragment fragment,
            MMContentMessageAnchorInfo item,
            ThreadUnreadInfo info,
            int requestCode);

    /**
     * Opens the comments of a group thread. The thread is named by threadId or threadSvr; the
     * group implementation does nothing when both are missing.
     */
    void openGroupComments(
            ZMActivity activity,
            String groupId,
            String threadId,
            long threadSvr,
            Intent sendIntent,
            ThreadUnreadInfo info);

    /**
     * One-to-one counterpart of openGroupComments, with the peer given by contact and buddyId.
     */
    void openBuddyComments(
            ZMActivity activity,
            ZmBuddyMetaInfo contact,
            String buddyId,
            String threadId,
            long threadSvr,
            Intent sendIntent,
            ThreadUnreadInfo info);

}
