package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The More sheet's "claim host" entry when no host is in the meeting: tells the user that the host role
 * is claimed by signing in with the host's account.
 */
public class LoginAsHostAlertDialog extends ZMDialogFragment {
    private static final String TAG = "LoginAsHostAlertDialog";

    public static void show(@Nullable ZMActivity activity) {
        if (activity != null && ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            new LoginAsHostAlertDialog().show(activity.getSupportFragmentManager(), TAG);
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
                .setTitle(getString(R.string.zm_title_login_as_host_mctl5))
                .setMessage(getString(R.string.zm_msg_login_as_host_mctl5))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
