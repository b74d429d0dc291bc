package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that the meeting is being recorded: staying consents to it (Got it), or the user
 * leaves the meeting. Only the buttons close it.
 */
public class RecordingReminderDialog extends ZMDialogFragment {

    public RecordingReminderDialog() {
        setCancelable(false);
    }

    @NonNull
    public static RecordingReminderDialog newInstance() {
        return new RecordingReminderDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_alert_remind_recording_title_meetD)
            .setMessage(R.string.zm_alert_remind_recording_content_meetD)
            .setPositiveButton(R.string.zm_btn_got_it_meetD, null)
            .setNegativeButton(R.string.zm_btn_leave_meeting,
                (dialog, which) -> ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true))
            .create();
    }
}
