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
 * Explains why pairing with a room needs the microphone (the room is found by its ultrasound)
 * before the permission is asked for; the listener hears whether the user allows it.
 */
public class ZRRequireRecordPermissionTipDialog extends ZMDialogFragment {
    private static final String TAG = "ZRRequireRecordPermissionTipDialog";
    private static final String ARG_MESSAGE = "message";

    /** What the user chose. */
    public interface OnActionListener {
        void onDenied();

        void onAllowed();
    }

    @Nullable
    private OnActionListener listener;

    public static void show(@Nullable ZMActivity activity, @Nullable String message, @Nullable OnActionListener listener) {
        if (activity == null || !ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        ZRRequireRecordPermissionTipDialog dialog = new ZRRequireRecordPermissionTipDialog();
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.showNow(activity.getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        String message = getArguments() == null ? null : getArguments().getString(ARG_MESSAGE);
        return new CommonAlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(R.string.zm_zr_permission_not_now_mtips, (d, which) -> {
                if (listener != null) {
                    listener.onDenied();
                }
            })
            .setPositiveButton(R.string.zm_zr_permission_allow_mtips, (d, which) -> {
                if (listener != null) {
                    listener.onAllowed();
                }
            })
            .create();
    }
}
