package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.OpenSourceFragment;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;

/**
 * The open-source software page shown as a dialog over the tablet settings; same page as
 * OpenSourceFragment.
 */
public class OpenSourceDialogFragment extends OpenSourceFragment {
    private static final String TAG = "OpenSourceDialogFragment";

    /** Does nothing without a fragment manager, or while the dialog is already shown. */
    public static void show(@Nullable FragmentManager manager) {
        if (manager == null || !ZMDialogFragment.shouldShow(manager, TAG, null)) {
            return;
        }
        new OpenSourceDialogFragment().showNow(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // The page goes into the alert dialog, which is resized whenever the page's layout changes.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            final CommonAlertDialog alertDialog = (CommonAlertDialog) dialog;
            alertDialog.setCustomView(view);
            view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> adjustDialogSize(alertDialog));
        }
    }
}
