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
 * Tells the user that their video can't start. The level says who holds it back: 1 the host
 * stopped it, any other level the meeting's settings don't allow it.
 */
public class CannotStartVideoDialog extends ZMDialogFragment {
    private static final String TAG = "CannotStartVideoDialog";
    private static final String ARG_LEVEL = "level";

    public static void showDialog(@NonNull FragmentManager fragmentManager, int level) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_LEVEL, level);
        CannotStartVideoDialog dialog = new CannotStartVideoDialog();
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
        int level = requireArguments().getInt(ARG_LEVEL);
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_cannot_start_video_meetD)
            .setMessage(level == 1 ? R.string.zm_msg_video_stopped_by_host_meetD : R.string.zm_msg_video_not_allowed_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
