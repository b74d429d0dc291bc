package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.model.data.CallParticipant;

import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A participant asks the host to start live transcription: Start turns it on for the meeting,
 * Decline leaves it off. One dialog per asking participant.
 */
public class ZMLiveTranscriptionRequestDialog extends ZMDialogFragment {
    private static final String ARG_USER_NAME = "userName";

    public static void showDialog(@NonNull ZMActivity activity, @NonNull CallParticipant participant) {
        String tag = ZMLiveTranscriptionRequestDialog.class.getName() + participant.getUserId();
        if (!ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_USER_NAME, participant.getUserName());
        ZMLiveTranscriptionRequestDialog dialog = new ZMLiveTranscriptionRequestDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setMessage(getString(R.string.zm_msg_live_transcription_requested_meetD, requireArguments().getString(ARG_USER_NAME)))
            .setPositiveButton(R.string.zm_btn_start_meetD,
                (dialog, which) -> ZoomMeetingSDKCloseCaptionHelper.getInstance().enableLiveTranscription(true))
            .setNegativeButton(R.string.zm_btn_decline, null)
            .create();
    }
}
