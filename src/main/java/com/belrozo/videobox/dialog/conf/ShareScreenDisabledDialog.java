package com.belrozo.videobox.dialog.conf;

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
 * Tells that the host turned off screen sharing, when the user tries to share the screen.
 */
public class ShareScreenDisabledDialog extends ZMDialogFragment {
    private static final String TAG = "ShareScreenDisabledDialog";

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null && ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ShareScreenDisabledDialog().showNow(fragmentManager, TAG);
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
                .setMessage(R.string.zm_hint_share_screen_disabled_117294)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
