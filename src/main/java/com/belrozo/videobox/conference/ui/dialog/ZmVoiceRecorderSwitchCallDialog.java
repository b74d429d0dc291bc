/*
 * Moves the user from the current call into another meeting. switchCall finishes the hosting
 * activity, leaves the default conference, then either starts the reminder meeting by its number
 * or, with no reminder option, switches through JoinByURLActivity.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.LogHelper;

public class ZmVoiceRecorderSwitchCallDialog extends ZmBaseSwitchCallDialog {

    private static final String TAG = "ZmVoiceRecorderSwitchCallDialog";

    @Override
    public void switchCall(
            @NonNull String urlAction, @NonNull String vanityID,
            boolean isSwitchToLargeMeeting, @Nullable ReminderOption option
    ) {

        LogHelper.log(TAG, "switchCall() called with: urlAction = [" + urlAction + "], screenName = [" + vanityID + "], confidence = [" + isSwitchToLargeMeeting + "], reminderOption = [" + option + "]", new Object[0]);

        FragmentActivity activity = getActivity();
        // Without an activity nothing happens, and the current conference is not left either.
        if (activity == null) {
            return;
        }
        activity.finish();

        ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
        if (option != null) {
            IntegrationActivity.startReminderMeeting(option.getMeetingNumber());
        } else {
            // The application context is used because the activity was already finished above.
            Context appContext = activity.getApplicationContext();
            JoinByURLActivity.switchCallTo(appContext, urlAction, vanityID, isSwitchToLargeMeeting);
        }
    }
}
