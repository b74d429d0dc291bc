package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user why a sign-in step can't go on (its message, under a title), with an OK button.
 */
public class AuthFailedDialog extends ZMDialogFragment {
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TITLE = "title";

    public AuthFailedDialog() {
        setCancelable(true);
    }

    public static void show(@NonNull ZMActivity activity, @Nullable String message, @Nullable String title) {
        AuthFailedDialog dialog = new AuthFailedDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_TITLE, title);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), AuthFailedDialog.class.getName());
    }

    /** Shows the message with no title. */
    public static void show(@NonNull ZMActivity activity, @Nullable String message) {
        show(activity, message, (String) null);
    }

    /** Shows the message with no title; callback is told when the dialog is closed. */
    public static void show(@NonNull ZMActivity activity, @Nullable String message,
            @Nullable DialogDismissCallback callback) {
        AuthFailedDialog dialog = new AuthFailedDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        dialog.dismissCallback = callback;
        dialog.show(activity.getSupportFragmentManager(), AuthFailedDialog.class.getName());
    }

    @Nullable
    private DialogDismissCallback dismissCallback;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new CommonAlertDialog.Builder(requireActivity())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
