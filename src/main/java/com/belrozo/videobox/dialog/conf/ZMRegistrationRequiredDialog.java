package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.utils.meeting.MeetingHelper;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The webinar requires registration and this user, signed in nowhere, can't register here: it
 * names the registration page, and OK leaves the webinar.
 */
public class ZMRegistrationRequiredDialog extends ZMDialogFragment {
    private static final String TAG = "ZMRegistrationRequiredDialog";

    public ZMRegistrationRequiredDialog() {
        setCancelable(false);
    }

    public static void showDialog(@NonNull ZMActivity activity) {
        if (ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new ZMRegistrationRequiredDialog().show(activity.getSupportFragmentManager(), TAG);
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
            .setMessage(getString(R.string.zm_msg_registration_required_desc_webinar_819649, MeetingHelper.getWebinarRegUrl()))
            .setPositiveButton(R.string.zm_btn_ok,
                (dialog, which) -> ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true))
            .create();
    }
}
