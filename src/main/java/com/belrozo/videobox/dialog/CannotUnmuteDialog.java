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
 * Tells the user that they can't unmute themselves: the host muted them and doesn't let
 * participants unmute. One at a time.
 */
public class CannotUnmuteDialog extends ZMDialogFragment {
    private static final String TAG = "CannotUnmuteDialog";

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new CannotUnmuteDialog().show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_cannot_unmute_meetD)
            .setMessage(R.string.zm_msg_cannot_unmute_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
