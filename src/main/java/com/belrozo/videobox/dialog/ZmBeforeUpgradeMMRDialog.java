package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that a participant (userId) is about to upgrade this free meeting, which then goes
 * on without its time limit. Don't show again keeps the notice away for the rest of the meeting.
 */
public class ZmBeforeUpgradeMMRDialog extends ZMDialogFragment {
    private static final String ARG_USER_ID = "userId";

    @NonNull
    public static ZmBeforeUpgradeMMRDialog newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        ZmBeforeUpgradeMMRDialog dialog = new ZmBeforeUpgradeMMRDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /** Another participant upgrades it: the shown notice names that one. */
    public void updateUserId(long userId) {
        requireArguments().putLong(ARG_USER_ID, userId);
        Dialog dialog = getDialog();
        if (dialog instanceof CommonAlertDialog) {
            ((CommonAlertDialog) dialog).updateMessage(getMessage());
        }
    }

    @NonNull
    private String getMessage() {
        CmmUser user = ConfInstMgr.getInstance().getDefaultConfInst().getUserById(requireArguments().getLong(ARG_USER_ID));
        return getString(R.string.zm_msg_before_upgrade_meeting_meetD, user == null ? "" : user.getScreenName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_free_meeting_meetD)
            .setMessage(getMessage())
            .setPositiveButton(R.string.zm_btn_ok, null)
            .setNegativeButton(R.string.zm_btn_dont_show_again_meetD,
                (dialog, which) -> ConfMultiInstStorageManagerForJava.getSharedStorage().setCanShowMmrUpdateAlert(false))
            .create();
    }
}
