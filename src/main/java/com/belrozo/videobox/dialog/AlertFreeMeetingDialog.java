package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Warns that this free meeting ends when its time limit is reached; the title shows when asked
 * (showTitle). Closed once the meeting is upgraded.
 */
public class AlertFreeMeetingDialog extends ZMDialogFragment {
    private static final String TAG = "AlertFreeMeetingDialog";
    private static final String ARG_SHOW_TITLE = "showTitle";

    public static void showDialog(@NonNull FragmentManager fragmentManager, boolean showTitle) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_TITLE, showTitle);
        AlertFreeMeetingDialog dialog = new AlertFreeMeetingDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    public static void dismissDialog(@NonNull FragmentManager fragmentManager) {
        ZMDialogFragment.dismiss(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
            .setMessage(R.string.zm_msg_free_meeting_time_limit_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null);
        if (requireArguments().getBoolean(ARG_SHOW_TITLE)) {
            builder.setTitle(R.string.zm_title_free_meeting_meetD);
        }
        return builder.create();
    }
}
