/*
 * Declares the entry points for opening thread pages: group and one-to-one threads from an
 * activity, a message in its context, and a thread page from a fragment with a request code.
 */
package us.zoom.zmsg.navigation.thread;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The ThreadNavigator interface defines the methods to navigate to the thread page.
 */
public interface ThreadNavigator {
    /**
     * Parameters match the ThreadGroupNav constructor one for one.
     */
    void openGroupThread(
            ZMActivity activity,
            String groupId,
            boolean needSaveOpenTime,
            boolean fromPushNotification,
            boolean isFromJumpToChat,
            Intent sendIntent
    );

    /**
     * Parameters match the ThreadOneToOneNav constructor one for one.
     */
    void openOneToOneThread(
            ZMActivity activity,
            ZmBuddyMetaInfo contact,
            String buddyId,
            boolean needSaveOpenTime,
            boolean fromPushNotification,
            boolean isFromJumpToChat,
            Intent sendIntent
    );

    void openMessageContext(ZMActivity activity, MMContentMessageAnchorInfo item);

    void showThreadFragment(Fragment fragment, MMContentMessageAnchorInfo item, boolean fromStar, int requestCode);
}
