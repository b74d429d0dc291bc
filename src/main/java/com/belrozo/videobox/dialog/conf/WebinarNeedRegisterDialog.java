package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.utils.meeting.MeetingHelper;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The webinar lets only registered users in: Register opens its registration page; either button
 * leaves the webinar, which the user joins again once registered.
 */
public class WebinarNeedRegisterDialog extends ZMDialogFragment {

    public WebinarNeedRegisterDialog() {
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setMessage(R.string.zm_msg_webinar_need_register)
            .setPositiveButton(R.string.zm_btn_register, (dialog, which) -> {
                UiUtils.openUrl(activity, MeetingHelper.getWebinarRegUrl());
                ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
            })
            .setNegativeButton(R.string.zm_btn_cancel,
                (dialog, which) -> ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true))
            .create();
    }
}
