package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The join could not reach the meeting because of a network error (the engine's code): the user
 * leaves the meeting.
 */
public class ZMNetErrorDialog extends ZmJoinConfirmDialog {

    public static void show(@Nullable ZMActivity activity, int errorCode) {
        if (activity != null) {
            show(activity.getSupportFragmentManager(), new ZMNetErrorDialog(), null,
                activity.getString(R.string.zm_msg_net_error_meetE, errorCode));
        }
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.zm_title_net_error_meetE;
    }

    @Override
    protected int getAgreeText() {
        return 0;
    }
}
