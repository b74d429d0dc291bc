package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the host that this free meeting has reached its limit again and that upgrading the
 * account lifts it. Closed once the meeting is upgraded.
 */
public class UpgradeFreeMeetingDialog extends ZMDialogFragment {
    private static final String TAG = "UpgradeFreeMeetingDialog";

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new UpgradeFreeMeetingDialog().show(fragmentManager, TAG);
        }
    }

    public static void dismissDialog(@NonNull FragmentManager fragmentManager) {
        ZMDialogFragment.dismiss(fragmentManager, TAG);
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
            .setMessage(R.string.zm_msg_upgrade_free_meeting_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
