package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.CaptionHelper;

import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks the host to start live transcription. Once the request went out, the More sheet stops offering
 * it (CaptionHelper.isLiveTranscriptRequested).
 */
public class ZMRequestLiveTrascriptDialog extends ZMDialogFragment {
    private static final String TAG = "ZMRequestLiveTrascriptDialog";

    public static void show(@Nullable ZMActivity activity) {
        if (activity != null && ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new ZMRequestLiveTrascriptDialog().show(activity.getSupportFragmentManager(), TAG);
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
                .setTitle(R.string.zm_btn_request_live_transcription_254512)
                .setMessage(R.string.zm_msg_request_live_transcript_mctl5)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_request_mctl5, (dialog, which) -> {
                    if (ZoomMeetingSDKCloseCaptionHelper.getInstance().requestToStartLiveTranscription(false) == 0) {
                        CaptionHelper.setLiveTranscriptRequested(true);
                    }
                })
                .create();
    }
}
