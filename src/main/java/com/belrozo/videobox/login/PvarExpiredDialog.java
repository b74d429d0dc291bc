package com.belrozo.videobox.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that the account's password has expired (the sign-in service's message), with an
 * OK button; the user signs in again once the password is changed.
 */
public class PvarExpiredDialog extends ZMDialogFragment {
    private static final String ARG_MESSAGE = "message";

    public PvarExpiredDialog() {
        setCancelable(true);
    }

    public static void show(@NonNull ZMActivity activity, @Nullable String message) {
        PvarExpiredDialog dialog = new PvarExpiredDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), PvarExpiredDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String message = requireArguments().getString(ARG_MESSAGE);
        return new CommonAlertDialog.Builder(requireActivity())
                .setMessage(TextUtils.isEmpty(message) ? getString(R.string.zm_msg_password_expired_shellsign) : message)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
