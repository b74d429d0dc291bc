/*
 * Shows the comments for one message in an MMCommentsDialogFragment, building the dialog arguments
 * from the message anchor through MessageNavigationHelper. The request code is stored in those
 * arguments under the fragment_result_request_code key, and unread info is added when present.
 * TabletCommentsNavigator uses this path on tablets.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMCommentsDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.navigation.NavContextHolder;

public class CommentsDialogNavigator implements NavContextHolder {

    /**
     * Anchor of the message whose comments are opened; it is turned into the session bundle only
     * when navigate runs.
     */
    private final MMContentMessageAnchorInfo anchorInfo;
    private final int requestCode;

    private final FragmentManager fragmentManager;
    private final ThreadUnreadInfo threadUnreadInfo;

    public CommentsDialogNavigator(@Nullable FragmentManager fragmentManager,
            @NonNull MMContentMessageAnchorInfo anchorInfo,
            @Nullable ThreadUnreadInfo threadUnreadInfo,
            int requestCode) {
        this.fragmentManager = fragmentManager;
        this.anchorInfo = anchorInfo;
        this.threadUnreadInfo = threadUnreadInfo;
        this.requestCode = requestCode;
    }

    @Override
    public void navigate() {
        // The class name checked here is also the tag passed to showNow below; the two must stay
        // the same for this check to refer to the dialog that gets shown.
        if (ZMDialogFragment.shouldShow(fragmentManager,
                MMCommentsDialogFragment.class.getName(), null)) {

            Bundle args = MessageNavigationHelper.buildSessionArgs(MessengerModule.getMessengerInstance(), anchorInfo);
            // A null bundle from the helper ends navigation without showing anything.
            if (args == null) return;

            if (threadUnreadInfo != null) {
                args.putSerializable("ThreadUnreadInfo", threadUnreadInfo);
            }

            MMCommentsDialogFragment commentsDialogFragment = new MMCommentsDialogFragment();
            args.putInt("fragment_result_request_code", requestCode);
            commentsDialogFragment.setArguments(args);

            // showNow commits synchronously, so the dialog is attached before navigate returns.
            commentsDialogFragment.showNow(fragmentManager,
                    MMCommentsDialogFragment.class.getName());
        }
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
