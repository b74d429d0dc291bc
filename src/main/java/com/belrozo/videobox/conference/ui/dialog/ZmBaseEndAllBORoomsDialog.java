package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks the host to confirm ending every breakout room; confirming calls endAllBORooms (supplied by
 * subclasses), cancelling only closes the dialog.
 */
public abstract class ZmBaseEndAllBORoomsDialog extends ZMDialogFragment {

    public abstract void endAllBORooms();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
                .setTitle(getString(R.string.zm_bo_close_dialog_title_331718))
                .setMessage(getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_331718))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_bo_btn_end_all_bo_331718, (dialog, which) -> endAllBORooms())
                .create();
    }
}
