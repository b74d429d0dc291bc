package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.utils.meeting.MeetingStarter;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The user asked to start or join another meeting while in this one: Leave and Join leaves this
 * meeting and starts the other one (its link and the user's screen name from the arguments), Cancel
 * stays.
 */
public class ZmNewSwitchCallDialog extends ZMDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null || getArguments() == null) {
            return createEmptyDialog();
        }
        Bundle args = getArguments();
        ZMSwitchCallConfIntentWrapper wrapper = new ZMSwitchCallConfIntentWrapper(args.getString("screenName"),
            args.getString("urlAction"), args.getBoolean("isStart"), args.getParcelable("ARG_REMINDER_OPTION"),
            args.getBoolean("confidence"));
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_switch_call_meetD)
            .setMessage(wrapper.isStart() ? R.string.zm_msg_switch_call_start_meetD : R.string.zm_msg_switch_call_join_meetD)
            .setPositiveButton(R.string.zm_btn_leave_and_join_meetD, (dialog, which) -> {
                ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
                MeetingStarter.startMeeting(activity, wrapper);
            })
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .create();
    }
}
