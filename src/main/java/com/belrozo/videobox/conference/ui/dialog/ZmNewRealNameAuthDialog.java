package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.dialog.ZmJoinConfirmDialog;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting asks its users to verify their identity by phone before they join. The engine here has
 * no verification service, so the user can only leave.
 */
public class ZmNewRealNameAuthDialog extends ZmJoinConfirmDialog {

    public static void show(@Nullable ZMActivity activity) {
        if (activity != null) {
            show(activity.getSupportFragmentManager(), new ZmNewRealNameAuthDialog(), null, null);
        }
    }

    /** Shows the dialog when the meeting asks for the verification (on the meeting's ready, or later). */
    public static void showDialog(@Nullable ZMActivity activity, boolean onConfReady) {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null && confContext.needRealNameAuth()) {
            show(activity);
        }
    }

    /** Closes the dialog if it shows; allowStateLoss closes it even after the screen saved its state. */
    public static void dismiss(@Nullable ZMActivity activity, boolean allowStateLoss) {
        Fragment shown = activity == null ? null
            : activity.getSupportFragmentManager().findFragmentByTag(ZmNewRealNameAuthDialog.class.getName());
        if (shown instanceof DialogFragment) {
            if (allowStateLoss) {
                ((DialogFragment) shown).dismissAllowingStateLoss();
            } else {
                ((DialogFragment) shown).dismiss();
            }
        }
    }

    @Override
    protected int getDefaultTitle() {
        return R.string.zm_title_verify_identity_meetE;
    }

    @Override
    protected int getDefaultMessage() {
        return R.string.zm_msg_verify_identity_meetE;
    }

    @Override
    protected int getAgreeText() {
        return 0;
    }
}
