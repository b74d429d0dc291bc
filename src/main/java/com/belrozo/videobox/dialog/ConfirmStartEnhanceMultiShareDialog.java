package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks the host to confirm starting enhanced multi-share (proctoring mode: every participant shares
 * the screen, which only the host and co-hosts see); confirming starts it in the meeting the user
 * is in, cancelling only closes the dialog.
 */
public class ConfirmStartEnhanceMultiShareDialog extends ZMDialogFragment {
    private static final String TAG = ConfirmStartEnhanceMultiShareDialog.class.getName();

    /** The share permission proctoring mode starts with: the proctoring context's default. */
    private static final int DEFAULT_SHARE_PERMISSION = 0;

    public static void show(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ConfirmStartEnhanceMultiShareDialog().showNow(fragmentManager, TAG);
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
                .setTitle(getString(R.string.zm_title_start_enhanced_multi_share_mctl2))
                .setMessage(getString(R.string.zm_msg_start_enhanced_multi_share_mctl2))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_start,
                        (dialog, which) -> ZmConfMultiInstHelper.getInstance().setProctoringModeContext(true, DEFAULT_SHARE_PERMISSION))
                .create();
    }
}
