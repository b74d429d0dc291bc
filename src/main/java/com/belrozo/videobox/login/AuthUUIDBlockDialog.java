package com.belrozo.videobox.login;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that this device is blocked from signing in to the account, with an OK button.
 */
public class AuthUUIDBlockDialog extends ZMDialogFragment {

    public AuthUUIDBlockDialog() {
        setCancelable(true);
    }

    public static void show(@NonNull ZMActivity activity) {
        new AuthUUIDBlockDialog().show(activity.getSupportFragmentManager(), AuthUUIDBlockDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new CommonAlertDialog.Builder(requireActivity())
                .setMessage(R.string.zm_msg_device_blocked_shellsign)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
