package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The account lets its users be in one meeting at a time and this user is in another one: the
 * user leaves the other meeting to stay here (OK), or leaves this one.
 */
public class CloseOtherMeetingDialog extends ZMDialogFragment {
    private static final String TAG = "CloseOtherMeetingDialog";

    public CloseOtherMeetingDialog() {
        setCancelable(false);
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new CloseOtherMeetingDialog().show(fragmentManager, TAG);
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
            .setTitle(R.string.zm_alert_meeting_alert)
            .setMessage(R.string.zm_msg_single_meeting_restricted_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .setNegativeButton(R.string.zm_btn_leave_meeting,
                (dialog, which) -> ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true))
            .create();
    }
}
