package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.gr.GRMgr;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks a panelist to confirm moving between the webinar and its green room (backstage): from the
 * green room into the webinar, or from the webinar into the green room. The dialog closes itself
 * once panelists may no longer move freely (dismissIfNoBOPanel).
 */
public abstract class ZmBaseGRMoveConfirmDialog extends ZMDialogFragment {

    /** The name the dialog logs under. */
    public abstract String getTagName();

    /** Closes the dialog when panelists may no longer move between the webinar and the green room. */
    protected void dismissIfNoBOPanel() {
        if (!GRMgr.getInstance().isPanelistEnterGRFreely()) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        final boolean inGR = GRMgr.getInstance().isInGR();
        return new CommonAlertDialog.Builder(activity)
                .setTitle(getString(inGR ? R.string.zm_gr_move_to_webinar_title_mtips : R.string.zm_gr_move_to_backstage_title_mtips))
                .setMessage(getString(inGR ? R.string.zm_gr_move_to_webinar_msg_mtips : R.string.zm_gr_move_to_backstage_msg_mtips))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_gr_move_btn_mtips, (dialog, which) -> {
                    if (inGR) {
                        GRMgr.getInstance().leaveGR();
                    } else {
                        GRMgr.getInstance().joinGR();
                    }
                })
                .create();
    }
}
