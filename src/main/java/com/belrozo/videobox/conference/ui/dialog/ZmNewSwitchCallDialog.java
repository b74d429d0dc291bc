package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.utils.meeting.MeetingStarter;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

/**
 * The meeting screen's switch-call question: Leave and Join leaves this meeting and starts the other
 * one (its link and the user's screen name from the arguments), Cancel stays.
 */
public class ZmNewSwitchCallDialog extends ZmBaseSwitchCallDialog {

    @Override
    public void switchCall(@NonNull String urlAction, @NonNull String vanityID,
            boolean isSwitchToLargeMeeting, @Nullable ReminderOption option) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
        MeetingStarter.startMeeting(activity,
            new ZMSwitchCallConfIntentWrapper(vanityID, urlAction, isStart(), option, isSwitchToLargeMeeting));
    }
}
