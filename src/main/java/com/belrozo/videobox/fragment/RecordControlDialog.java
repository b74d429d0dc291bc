package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The control of the meeting's cloud recording that the status strip's recording indicator opens:
 * pause the recording under way (or resume a paused one), or stop it.
 */
public class RecordControlDialog extends ZMDialogFragment {
    private static final String TAG = "RecordControlDialog";

    /** Shows the dialog and returns it; null when it may not be shown now. */
    @Nullable
    public static ZMDialogFragment showDialog(@NonNull FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return null;
        }
        RecordControlDialog dialog = new RecordControlDialog();
        dialog.showNow(fragmentManager, TAG);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        RecordMgr recordMgr = ConfInstMgr.getInstance().getDefaultConfInst().getRecordMgr();
        if (activity == null || recordMgr == null) {
            return createEmptyDialog();
        }
        boolean paused = recordMgr.isCMRPaused();
        return new CommonAlertDialog.Builder(activity)
                .setTitle(paused ? R.string.zm_record_status_paused : R.string.zm_record_status_recording)
                .setPositiveButton(paused ? R.string.zm_record_btn_resume : R.string.zm_record_btn_pause, (dialog, which) -> {
                    if (paused) {
                        recordMgr.resumeCMR();
                    } else {
                        recordMgr.pauseCMR();
                    }
                })
                .setNegativeButton(R.string.zm_record_btn_stop, (dialog, which) -> recordMgr.stopRecord(false))
                .setNeutralButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
