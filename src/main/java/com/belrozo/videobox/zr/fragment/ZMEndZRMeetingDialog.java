package com.belrozo.videobox.zr.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that the meeting in the paired room has ended. Shown by
 * ZRMeetingEndMessageActivity, which only hosts it: closing the dialog closes the host too.
 * isShowing keeps a second dialog from being stacked on the first while one is up.
 */
public class ZMEndZRMeetingDialog extends ZMDialogFragment {
    private static final String TAG = "ZMEndZRMeetingDialog";
    private static final String ARG_ZR_NAME = "zoom_room_name";

    /** True from the moment the dialog is shown until it is dismissed. */
    public static boolean isShowing = false;

    public static void showDialog(@Nullable ZMActivity activity, @Nullable String zrName) {
        if (activity == null || !activity.isActive()) {
            return;
        }
        ZMEndZRMeetingDialog dialog = new ZMEndZRMeetingDialog();
        Bundle args = new Bundle();
        args.putString(ARG_ZR_NAME, zrName);
        dialog.setArguments(args);
        isShowing = true;
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String zrName = args != null ? args.getString(ARG_ZR_NAME, "") : "";
        FragmentActivity activity = requireActivity();
        return new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_zr_meeting_end_title_belrozo2)
                .setMessage((CharSequence) getString(R.string.zm_zr_meeting_end_msg_belrozo2, zrName))
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowing = false;
        LogHelper.debug(TAG, "onDismiss");
        Activity activity = getActivity();
        // The host activity exists only to show this dialog.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
