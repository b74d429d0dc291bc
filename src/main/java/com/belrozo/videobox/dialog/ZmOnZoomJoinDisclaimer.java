package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * The disclaimer of a public event the user joins: the event's host sees the attendees' names and
 * profiles. The user joins or leaves.
 */
public class ZmOnZoomJoinDisclaimer extends ZmJoinConfirmDialog {

    public static void show(@Nullable FragmentManager fragmentManager) {
        show(fragmentManager, new ZmOnZoomJoinDisclaimer(), null, null);
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.zm_title_event_disclaimer_meetE;
    }

    @Override
    protected int getDefaultMessage() {
        return R.string.zm_msg_event_disclaimer_meetE;
    }
}
