/*
 * Declares entry points for opening a comment thread in three cases: a group, a ZmBuddyMetaInfo
 * contact, or a ZoomBuddy. Each takes a fragment to launch from and a requestCode for the result.
 */
package us.zoom.zmsg.navigation.comments.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public interface CommentsNavigator {

    /**
     * Parameters mirror GroupCommentsNavigation's constructor in the same order.
     */
    void openThreadChat(
            @NonNull Fragment fragment,
            @NonNull String groupId,
            @Nullable String threadId,
            long threadSvr,
            @Nullable Intent sendIntent,
            @Nullable ThreadUnreadInfo threadUnreadInfo,
            int requestCode);

    /**
     * Parameters mirror OneToOneCommentsNavigation's constructor; this entry point takes no
     * sendIntent.
     */
    void openContactThread(
            @NonNull Fragment fragment,
            @NonNull ZmBuddyMetaInfo selectContact,
            @NonNull String buddyId,
            @Nullable String threadId,
            long threadSvr,
            @Nullable ThreadUnreadInfo threadUnreadInfo,
            int requestCode);

    /**
     * Parameters mirror OneToOneBuddyCommentsNavigation's constructor in the same order.
     */
    void openBuddyThread(
            @NonNull Fragment fragment,
            @NonNull ZoomBuddy buddy,
            @Nullable Intent sendIntent,
            @Nullable String threadId,
            long threadSvr,
            @Nullable ThreadUnreadInfo threadUnreadInfo,
            int requestCode);
}
