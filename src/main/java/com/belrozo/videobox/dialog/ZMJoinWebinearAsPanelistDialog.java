package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * Tells a user joining a webinar that they join it as a panelist, whom the attendees see and hear:
 * they join or leave.
 */
public class ZMJoinWebinearAsPanelistDialog extends ZmJoinConfirmDialog {

    public static void show(@Nullable FragmentManager fragmentManager) {
        show(fragmentManager, new ZMJoinWebinearAsPanelistDialog(), null, null);
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.zm_title_join_as_panelist_meetE;
    }

    @Override
    protected int getDefaultMessage() {
        return R.string.zm_msg_join_as_panelist_meetE;
    }
}
