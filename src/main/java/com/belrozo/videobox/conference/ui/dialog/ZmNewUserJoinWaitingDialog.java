package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.List;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the host that people wait in the waiting room, with how many. Showing it again while it
 * is up brings the count up to date.
 */
public class ZmNewUserJoinWaitingDialog extends ZMDialogFragment {
    public static final String TAG = "ZmNewUserJoinWaitingDialog";

    /** Shows the dialog, or shows it again with the count now when it is up. */
    public void showUserJoinWaitingListDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        Fragment shown = fragmentManager.findFragmentByTag(TAG);
        if (shown instanceof ZmNewUserJoinWaitingDialog && shown != this) {
            ((ZmNewUserJoinWaitingDialog) shown).dismissAllowingStateLoss();
        }
        if (isAdded()) {
            Dialog dialog = getDialog();
            if (dialog instanceof CommonAlertDialog) {
                dialog.setTitle(waitingText());
            }
            return;
        }
        showNow(fragmentManager, TAG);
    }

    public boolean isShown(@Nullable FragmentManager fragmentManager) {
        return fragmentManager != null && fragmentManager.findFragmentByTag(TAG) != null;
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMDialogFragment.dismiss(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(waitingText())
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }

    @NonNull
    private String waitingText() {
        List<CmmUser> waiting = ConfInstMgr.getInstance().getDefaultConfInst().getClientOnHoldUserList();
        int count = waiting == null ? 0 : waiting.size();
        return getResources().getQuantityString(R.plurals.zm_waiting_room_join_mtips, count, count);
    }
}
