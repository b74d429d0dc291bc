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

/** Tells that this free meeting could not be upgraded, with the engine's error type. */
public class UpgradeFreeMeetingErrorDialog extends ZMDialogFragment {
    private static final String TAG = "UpgradeFreeMeetingErrorDialog";
    private static final String ARG_ERROR_TYPE = "errorType";

    public static void showDialog(@NonNull FragmentManager fragmentManager, int errorType) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_ERROR_TYPE, errorType);
        UpgradeFreeMeetingErrorDialog dialog = new UpgradeFreeMeetingErrorDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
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
            .setTitle(R.string.zm_title_upgrade_failed_meetD)
            .setMessage(getString(R.string.zm_msg_upgrade_failed_meetD, requireArguments().getInt(ARG_ERROR_TYPE)))
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
