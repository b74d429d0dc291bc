package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the host that the account keeps smart recording on, so it can't be turned off in this meeting. */
public class ZmCanNotTurnOffSmartRecordingDialog extends ZMDialogFragment {

    @NonNull
    public static ZmCanNotTurnOffSmartRecordingDialog newInstance() {
        return new ZmCanNotTurnOffSmartRecordingDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_cannot_turn_off_smart_recording_meetD)
            .setMessage(R.string.zm_msg_cannot_turn_off_smart_recording_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
