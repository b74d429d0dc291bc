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
 * The AI companion's disclaimer: it runs in this meeting and uses its content; staying consents
 * to it (Got it), or the user leaves the meeting. Only the buttons close it.
 */
public class ZmAIDisclaimerDialog extends ZMDialogFragment {

    public ZmAIDisclaimerDialog() {
        setCancelable(false);
    }

    @NonNull
    public static ZmAIDisclaimerDialog newInstance() {
        return new ZmAIDisclaimerDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_ai_disclaimer_meetD)
            .setMessage(R.string.zm_msg_ai_disclaimer_meetD)
            .setPositiveButton(R.string.zm_btn_got_it_meetD, null)
            .setNegativeButton(R.string.zm_btn_leave_meeting,
                (dialog, which) -> ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true))
            .create();
    }
}
