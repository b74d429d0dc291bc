/*
 * Shows the list of polls as a centered dialog on tablets, using the tablet list layout.
 * showTabletPollingList commits the fragment at once under its class-name tag, and onCreateDialog
 * builds a dialog that ignores outside taps. onViewCreated places the view inside that dialog when
 * it is a CommonAlertDialog. dismissPolling closes it by the same tag and ignores a null manager.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletPollingListFragment extends ZmBasePollingListFragment {

    private static final String TAG = ZmTabletPollingListFragment.class.getName();

    public static void dismissPolling(FragmentManager fm) {
        if (fm == null) {
            return;
        }

        Fragment fragment = fm.findFragmentByTag(TAG);
        // A missing fragment or one of another type under the tag is ignored.
        if (fragment instanceof ZmTabletPollingListFragment) {
            ((ZmTabletPollingListFragment) fragment).dismiss();
        }
    }

    /**
     * Takes no arguments, unlike the question and result dialogs.
     */
    public static void showTabletPollingList(@NonNull FragmentManager fm) {
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            ZmTabletPollingListFragment pollingListFragment = new ZmTabletPollingListFragment();
            pollingListFragment.showNow(fm, TAG);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zm_polling_lists_tablet;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        setDialogKeyListener(dialog);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // The view is set as custom content only for a CommonAlertDialog shown as a dialog.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            CommonAlertDialog adJustDialog = (CommonAlertDialog) dialog;
            adJustDialog.setCustomView(view);
        }
    }

    /**
     * Left empty, so nothing is prepared when the fragment starts.
     */
    @Override
    public void prepareDataOnStart() {
    }
}
