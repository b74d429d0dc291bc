package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.contacts.ContactRequestsFragment;

/**
 * A contact that still waits on a contact request, shown in a chat: a tap opens the contact
 * requests, where the request is answered.
 */
public class PendingContactView extends LinearLayout {

    public PendingContactView(@NonNull Context context) {
        super(context);
    }

    public PendingContactView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap on the pending contact: the contact requests open, with their title. */
    public static void onPendingContactClick(PendingContactView pendingView, View view) {
        Context context = pendingView.getContext();
        if (context instanceof ZMActivity) {
            ContactRequestsFragment.showInActivity((ZMActivity) context, true, 0);
        }
    }
}
