package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * An alert about sharing (a share that could not start, a share that blocks another feature, a
 * share that was refused): the message with an OK button. One at a time: a new alert replaces the
 * one shown. cancelable tells whether back or a tap outside closes it too.
 */
public class ShareAlertDialog extends ZMDialogFragment {
    private static final String TAG = "ShareAlertDialog";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CANCELABLE = "cancelable";

    /** Shows the alert with the message of that string resource. */
    public static void showDialog(@Nullable Context context, @Nullable FragmentManager fragmentManager,
        @StringRes int messageResId, boolean cancelable) {
        if (context == null || fragmentManager == null) {
            return;
        }
        showAlert(fragmentManager, context.getString(messageResId), cancelable);
    }

    /** Shows the alert with that message. */
    public static void showAlert(@Nullable FragmentManager fragmentManager, @Nullable String message, boolean cancelable) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        dismissDialog(fragmentManager);
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        ShareAlertDialog dialog = new ShareAlertDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    /** Closes the alert if one is shown; returns whether there was one. */
    public static boolean dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof ShareAlertDialog) {
            ((ShareAlertDialog) fragment).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /** Same as dismissDialog. */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return dismissDialog(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle args = getArguments();
        String message = args == null ? null : args.getString(ARG_MESSAGE);
        boolean cancelable = args != null && args.getBoolean(ARG_CANCELABLE, true);
        setCancelable(cancelable);
        return new CommonAlertDialog.Builder(activity)
            .setMessage(message == null ? "" : message)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .setCancelable(cancelable)
            .create();
    }
}
