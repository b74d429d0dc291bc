package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The user asked to start or join another meeting while in this one (its link, the user's screen
 * name, whether it is started, its reminder option and whether it is a large meeting come in the
 * arguments): Leave and Join switches the call (switchCall, as the subclass does it), Cancel stays.
 */
public abstract class ZmBaseSwitchCallDialog extends ZMDialogFragment {

    /** Leaves this meeting and starts or joins the other one. */
    public abstract void switchCall(@NonNull String urlAction, @NonNull String vanityID,
            boolean isSwitchToLargeMeeting, @Nullable ReminderOption option);

    /** The other meeting is started by this user (else joined). */
    protected boolean isStart() {
        Bundle args = getArguments();
        return args != null && args.getBoolean("isStart");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        String urlAction = args.getString("urlAction", "");
        String screenName = args.getString("screenName", "");
        boolean confidence = args.getBoolean("confidence");
        Parcelable reminder = args.getParcelable("ARG_REMINDER_OPTION");
        ReminderOption option = reminder instanceof ReminderOption ? (ReminderOption) reminder : null;
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_switch_call_meetD)
            .setMessage(isStart() ? R.string.zm_msg_switch_call_start_meetD : R.string.zm_msg_switch_call_join_meetD)
            .setPositiveButton(R.string.zm_btn_leave_and_join_meetD,
                (dialog, which) -> switchCall(urlAction, screenName, confidence, option))
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .create();
    }
}
