package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells a webinar attendee that the host allowed them to talk and asks whether to unmute now
 * (onAllowTalkConfirm) or stay muted.
 */
public abstract class ZmBaseConfAllowTalkDialog extends ZMDialogFragment {

    /** The attendee chose to unmute. */
    public abstract void onAllowTalkConfirm();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_title_allow_talk_meetA)
                .setMessage(R.string.zm_msg_allow_talk_meetA)
                .setPositiveButton(R.string.zm_btn_unmute, (dialog, which) -> onAllowTalkConfirm())
                .setNegativeButton(R.string.zm_btn_stay_muted_15294, null)
                .create();
    }
}
