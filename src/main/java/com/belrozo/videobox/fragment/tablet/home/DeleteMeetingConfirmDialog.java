package com.belrozo.videobox.fragment.tablet.home;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.CalendarEventsMgr;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks before a scheduled meeting is deleted (the meeting details' Delete). Delete takes the
 * meeting's event out of the user's calendar (the engine's, which then tells that the meetings
 * changed) and closes the details page that asked.
 */
public class DeleteMeetingConfirmDialog extends ZMDialogFragment {

    private static final String TAG = "DeleteMeetingConfirmDialog";

    public static void show(@NonNull FragmentManager fm, @Nullable ScheduledMeetingItem meetingItem) {
        if (meetingItem == null || !shouldShow(fm, TAG, null)) {
            return;
        }
        DeleteMeetingConfirmDialog dialog = new DeleteMeetingConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable("meetingItem", meetingItem);
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.zm_home_delete_meeting_confirm)
                .setPositiveButton(R.string.zm_btn_delete, (dialog, which) -> deleteMeeting())
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }

    private void deleteMeeting() {
        ScheduledMeetingItem item = (ScheduledMeetingItem) requireArguments().getSerializable("meetingItem");
        if (item != null) {
            CalendarEventsMgr.getInstance().removeEvent(item.getMeetingMasterEventId());
        }
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismiss();
        }
    }
}
