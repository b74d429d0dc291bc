package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks the host to confirm starting focus mode (participants see only the host, co-hosts and
 * themselves); confirming turns it on in the main meeting, cancelling only closes the dialog.
 */
public class ConfirmStartFocusModeDialog extends ZMDialogFragment {
    private static final String TAG = ConfirmStartFocusModeDialog.class.getName();

    public static void show(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ConfirmStartFocusModeDialog().showNow(fragmentManager, TAG);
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
                .setTitle(getString(R.string.zm_title_start_focus_mode_mctl2))
                .setMessage(getString(R.string.zm_msg_start_focus_mode_mctl2))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_start,
                        (dialog, which) -> ConfInstMgr.getInstance().getDefaultConfInst().turnMeetingFocusModeOnOff(true))
                .create();
    }
}
