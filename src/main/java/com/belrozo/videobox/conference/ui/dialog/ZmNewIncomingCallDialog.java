package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * A call to another meeting came in during this meeting: Accept switches to the meeting it invites
 * to, Decline declines it and this meeting goes on. One dialog per invited meeting number, closed
 * when the call ends.
 */
public class ZmNewIncomingCallDialog extends ZMDialogFragment {
    private static final String ARG_INVITATION = "invitation";

    public ZmNewIncomingCallDialog() {
        setCancelable(false);
    }

    public static void showDialog(@NonNull ZMActivity activity, @NonNull PTAppProtos.InvitationItem item) {
        String tag = getTag(item.getMeetingNumber());
        if (!ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putByteArray(ARG_INVITATION, item.toByteArray());
        ZmNewIncomingCallDialog dialog = new ZmNewIncomingCallDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    public static void dismissDialog(@NonNull ZMActivity activity, long meetingNumber) {
        dismissDialog(activity, String.valueOf(meetingNumber));
    }

    public static void dismissDialog(@NonNull ZMActivity activity, @Nullable String meetingNumber) {
        ZMDialogFragment.dismiss(activity.getSupportFragmentManager(), getTag(meetingNumber));
    }

    @NonNull
    private static String getTag(@Nullable String meetingNumber) {
        return ZmNewIncomingCallDialog.class.getName() + meetingNumber;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        PTAppProtos.InvitationItem item;
        try {
            item = PTAppProtos.InvitationItem.parseFrom(requireArguments().getByteArray(ARG_INVITATION));
        } catch (InvalidProtocolBufferException e) {
            item = null;
        }
        if (activity == null || item == null) {
            return createEmptyDialog();
        }
        PTAppProtos.InvitationItem invitation = item;
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_incoming_call_meetD)
            .setMessage(getString(R.string.zm_msg_incoming_call_meetD, invitation.getFromUserScreenName()))
            .setPositiveButton(R.string.zm_btn_accept_meetD,
                (dialog, which) -> IntegrationActivity.acceptNewIncomingCall(activity, invitation))
            .setNegativeButton(R.string.zm_btn_decline,
                (dialog, which) -> IntegrationActivity.declineNewIncomingCall(activity, invitation))
            .create();
    }
}
