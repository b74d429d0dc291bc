package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.utils.meeting.MeetingHelper;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The meeting's live stream, as the status strip's live indicator opens it: where it streams to,
 * and Stop Live Stream to end it.
 */
public class ZmNewLiveStreamDialog extends ZMDialogFragment {
    private static final String TAG = "ZmNewLiveStreamDialog";

    /** Shows the dialog and returns it; null while one shows already. */
    @Nullable
    public static ZMDialogFragment showDialog(@NonNull ZMActivity activity) {
        if (!ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            return null;
        }
        ZmNewLiveStreamDialog dialog = new ZmNewLiveStreamDialog();
        dialog.show(activity.getSupportFragmentManager(), TAG);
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
            .setTitle(R.string.zm_title_live_streaming_meetD)
            .setMessage(getString(R.string.zm_msg_live_streaming_to_meetD, MeetingHelper.getLiveStreamChannel()))
            .setPositiveButton(R.string.zm_btn_stop_live_stream_meetD, (dialog, which) -> MeetingHelper.stopStreaming(0))
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .create();
    }
}
