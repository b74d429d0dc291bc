package com.belrozo.videobox.login;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that an account signed in by phone must pass the real-name check before it can be
 * used, with an OK button.
 */
public class ZMLoginForRealNameDialog extends ZMDialogFragment {

    public ZMLoginForRealNameDialog() {
        setCancelable(true);
    }

    /**
     * Shows the dialog unless one is showing already or the activity can't show one; returns whether
     * it is showing now (the caller then keeps the login for the check).
     */
    public static boolean showIfNeeded(@Nullable ZMActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(ZMLoginForRealNameDialog.class.getName()) != null) {
            return true;
        }
        if (fragmentManager.isStateSaved()) {
            return false;
        }
        new ZMLoginForRealNameDialog().show(fragmentManager, ZMLoginForRealNameDialog.class.getName());
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new CommonAlertDialog.Builder(requireActivity())
                .setMessage(R.string.zm_msg_real_name_check_shellsign)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
