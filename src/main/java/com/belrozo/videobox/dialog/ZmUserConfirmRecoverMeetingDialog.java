package com.belrozo.videobox.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * Asks the host whether to bring back the state of the meeting that ended unexpectedly, as the engine
 * words it. Either answer goes on with the join; the stand-in's engine has no earlier meeting to
 * bring back.
 */
public class ZmUserConfirmRecoverMeetingDialog extends ZmJoinConfirmDialog {

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable String title, @Nullable String message) {
        show(fragmentManager, new ZmUserConfirmRecoverMeetingDialog(), title, message);
    }

    @Override
    protected int getRefuseText() {
        return R.string.zm_btn_no;
    }

    @Override
    protected void onAnswer(boolean agree) {
        super.onAnswer(true);
    }
}
