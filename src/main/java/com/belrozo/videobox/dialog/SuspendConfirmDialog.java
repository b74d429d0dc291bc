package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Confirmation for suspending the participants' activities, opened from the suspend sheet. "Suspend"
 * asks the meeting to suspend them all; Cancel has no listener of its own.
 */
public class SuspendConfirmDialog extends ZMDialogFragment {
    private static final String TAG = "SuspendConfirmDialog";

    public SuspendConfirmDialog() {
        setCancelable(true);
    }

    /** A null manager shows nothing. */
    public static void show(@Nullable FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        new SuspendConfirmDialog().show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_title_suspend_confirm_200528)
                .setMessage(R.string.zm_lbl_suspend_activity_description_200528)
                .setPositiveButton(R.string.zm_btn_suspend_200528, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfInstMgr.getInstance().getDefaultConfInst().suspendMeeting(0L);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null);
        return builder.create();
    }
}
