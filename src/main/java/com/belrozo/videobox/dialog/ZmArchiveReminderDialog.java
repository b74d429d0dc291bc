package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells that the meeting is archived (tag "normal_archive_des") or that phone calls in it are
 * recorded automatically (tag "zoom_phone_acr_des"). The tag is the fragment's tag, so each
 * reminder shows once at a time; the message is the one given, or the tag's own.
 */
public class ZmArchiveReminderDialog extends ZMDialogFragment {
    public static final String TAG_PHONE_ACR = "zoom_phone_acr_des";
    public static final String TAG_ARCHIVE = "normal_archive_des";
    private static final String ARG_MESSAGE = "message";

    public static void show(@Nullable FragmentActivity activity, @NonNull String tag) {
        showDialog(activity, tag, null);
    }

    @Nullable
    public static ZmArchiveReminderDialog showDialog(@Nullable FragmentActivity activity, @NonNull String tag,
        @Nullable String message) {
        if (activity == null) {
            return null;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return null;
        }
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        ZmArchiveReminderDialog dialog = new ZmArchiveReminderDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, tag);
        return dialog;
    }

    public static boolean dismiss(@Nullable FragmentActivity activity, @NonNull String tag) {
        return activity != null && ZMDialogFragment.dismiss(activity.getSupportFragmentManager(), tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        String message = getArguments() == null ? null : getArguments().getString(ARG_MESSAGE);
        if (TextUtils.isEmpty(message)) {
            message = getString(TAG_PHONE_ACR.equals(getTag()) ? R.string.zm_archive_reminder_phone_acr_mtips
                : R.string.zm_archive_reminder_archive_mtips);
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(getString(R.string.zm_archive_reminder_title_mtips))
            .setMessage(message)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
