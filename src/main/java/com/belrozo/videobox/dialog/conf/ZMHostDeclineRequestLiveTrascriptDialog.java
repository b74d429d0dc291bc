package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the user that the host does not take requests for live transcription. */
public class ZMHostDeclineRequestLiveTrascriptDialog extends ZMDialogFragment {
    private static final String TAG = "ZMHostDeclineRequestLiveTrascriptDialog";

    public static void show(@Nullable ZMActivity activity) {
        if (activity != null && ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new ZMHostDeclineRequestLiveTrascriptDialog().show(activity.getSupportFragmentManager(), TAG);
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
                .setMessage(R.string.zm_msg_host_decline_live_transcript_request_mctl5)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
