package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.SettingGeneralFragment;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;

/**
 * The general settings shown as a dialog over the tablet settings (opened from the settings
 * panel when it has the about info). Same page as SettingGeneralFragment, with the close
 * action in its top bar.
 */
public class SettingGeneralDialogFragment extends SettingGeneralFragment {
    private static final String TAG = "SettingGeneralDialogFragment";

    /** Does nothing without a fragment manager, or while the dialog is already shown. */
    public static void show(@Nullable FragmentManager manager) {
        if (manager == null || !ZMDialogFragment.shouldShow(manager, TAG, null)) {
            return;
        }
        SettingGeneralDialogFragment fragment = new SettingGeneralDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SHOW_AS_DIALOG, true);
        fragment.setArguments(args);
        fragment.showNow(manager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
