package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the attendee that the host made them a panelist of the webinar: they may now talk and show video. */
public class ZmPromptToPanelistDialog extends ZMDialogFragment {
    private static final String TAG = "ZmPromptToPanelistDialog";

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmPromptToPanelistDialog().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_promoted_to_panelist_meetD)
            .setMessage(R.string.zm_msg_promoted_to_panelist_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
