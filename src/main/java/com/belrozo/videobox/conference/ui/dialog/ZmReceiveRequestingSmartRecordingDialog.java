package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.SmartRecordingRequest;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A participant asks the host to start smart recording: Start starts it in the meeting, Decline
 * leaves it off.
 */
public class ZmReceiveRequestingSmartRecordingDialog extends ZMDialogFragment {
    private static final String ARG_USER_NAME = "userName";

    @NonNull
    public static ZmReceiveRequestingSmartRecordingDialog newInstance(@NonNull SmartRecordingRequest request) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_NAME, request.getUserName());
        ZmReceiveRequestingSmartRecordingDialog dialog = new ZmReceiveRequestingSmartRecordingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_smart_recording_requested_meetD)
            .setMessage(getString(R.string.zm_msg_smart_recording_requested_meetD, requireArguments().getString(ARG_USER_NAME)))
            .setPositiveButton(R.string.zm_btn_start_meetD, (dialog, which) -> ConfHelper2.startSmartRecording())
            .setNegativeButton(R.string.zm_btn_decline, null)
            .create();
    }
}
