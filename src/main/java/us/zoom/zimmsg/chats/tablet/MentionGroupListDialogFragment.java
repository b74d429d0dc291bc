package us.zoom.zimmsg.chats.tablet;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.chatinfo.MentionGroupListFragment;

/**
 * The tablet's dialog of a channel's mention groups (or of one contact's groups in it): the same
 * list, shown over the chat instead of in its own screen.
 */
public class MentionGroupListDialogFragment extends MentionGroupListFragment {

    /** Shows the dialog unless one is attached already. */
    public static void show(@Nullable FragmentManager fragmentManager, String sessionId, boolean isFromContact,
            @Nullable String jidFromContact) {
        String tag = MentionGroupListDialogFragment.class.getName();
        if (fragmentManager == null || !ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putBoolean(ARG_IS_FROM_CONTACT, isFromContact);
        args.putString(ARG_JID_FROM_CONTACT, jidFromContact);
        MentionGroupListDialogFragment fragment = new MentionGroupListDialogFragment();
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, tag);
    }

    /** A dialog closes itself rather than the tablet's chat route. */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
