package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the user that their identity was verified and that the meeting shows their real name. */
public class ZMRealNameConfirmDialog extends ZMDialogFragment {
    private static final String TAG = "ZMRealNameConfirmDialog";

    public static void showDialog(@NonNull ZMActivity activity) {
        if (ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new ZMRealNameConfirmDialog().show(activity.getSupportFragmentManager(), TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_real_name_confirmed_meetD)
            .setMessage(R.string.zm_msg_real_name_confirmed_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
