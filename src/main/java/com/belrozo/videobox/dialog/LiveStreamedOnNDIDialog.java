package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the user that the meeting is now broadcast over NDI (or no longer is). */
public class LiveStreamedOnNDIDialog extends ZMDialogFragment {
    private static final String TAG = "LiveStreamedOnNDIDialog";

    /** Shows the notice and returns it; null while one shows already. */
    @Nullable
    public static ZMDialogFragment showDialog(@NonNull ZMActivity activity) {
        if (!ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            return null;
        }
        LiveStreamedOnNDIDialog dialog = new LiveStreamedOnNDIDialog();
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_ndi_broadcast_meetD)
            .setMessage(R.string.zm_msg_ndi_broadcast_meetD)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
