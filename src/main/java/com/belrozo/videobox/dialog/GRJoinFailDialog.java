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
 * Tells that moving into the webinar's backstage failed, with the engine's error code.
 */
public class GRJoinFailDialog extends ZMDialogFragment {
    private static final String TAG = "GRJoinFailDialog";
    private static final String ARG_ERROR = "error";

    public static void show(@Nullable FragmentManager fragmentManager, int sdkError) {
        if (fragmentManager == null || !ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_ERROR, sdkError);
        GRJoinFailDialog dialog = new GRJoinFailDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        int error = getArguments() == null ? 0 : getArguments().getInt(ARG_ERROR);
        return new CommonAlertDialog.Builder(activity)
            .setTitle(getString(R.string.zm_gr_join_fail_title_mtips))
            .setMessage(getString(R.string.zm_gr_join_fail_msg_mtips, error))
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
