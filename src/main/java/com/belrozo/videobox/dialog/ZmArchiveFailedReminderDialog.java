package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that the meeting's archiving (the options given) failed: it did not start in time
 * (isTimeout) or it stopped, with the message given. One at a time.
 */
public class ZmArchiveFailedReminderDialog extends ZMDialogFragment {
    private static final String TAG = "ZmArchiveFailedReminderDialog";
    private static final String ARG_TIMEOUT = "timeout";
    private static final String ARG_MESSAGE = "message";

    public static void showDialog(@NonNull FragmentActivity activity, long archiveOptions, boolean isTimeout,
        @Nullable String message) {
        if (!ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(ARG_TIMEOUT, isTimeout);
        args.putString(ARG_MESSAGE, message);
        ZmArchiveFailedReminderDialog dialog = new ZmArchiveFailedReminderDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(requireArguments().getBoolean(ARG_TIMEOUT) ? R.string.zm_title_archive_timeout_meetD
                : R.string.zm_title_archive_failed_meetD)
            .setMessage(requireArguments().getString(ARG_MESSAGE))
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
