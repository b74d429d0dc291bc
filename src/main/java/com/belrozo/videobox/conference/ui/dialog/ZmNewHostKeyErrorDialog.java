package com.belrozo.videobox.conference.ui.dialog;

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
 * Tells that the host key given to claim the host role was wrong.
 */
public class ZmNewHostKeyErrorDialog extends ZMDialogFragment {
    private static final String TAG = "ZmNewHostKeyErrorDialog";

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null && ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewHostKeyErrorDialog().showNow(fragmentManager, TAG);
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
                .setTitle(getString(R.string.zm_host_key_title_mtips))
                .setMessage(getString(R.string.zm_host_key_wrong_mtips))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
