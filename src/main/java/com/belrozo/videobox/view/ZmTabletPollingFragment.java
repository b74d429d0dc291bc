/*
 * Shows the polling question screen as a centered dialog on tablets. showTabletPolling puts the
 * selected question index in the arguments and commits the fragment at once. onCreateDialog builds
 * a dialog that ignores outside taps, onViewCreated places the fragment's view inside it, and
 * onStart lets the window take keyboard input. dismissPolling finds the fragment by the same
 * class-name tag.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;

public class ZmTabletPollingFragment extends ZmBasePollingFragment {

    private static final String TAG = ZmTabletPollingFragment.class.getName();

    /**
     * Only the holder's current value is copied into the arguments, so later changes to the holder
     * do not reach an open dialog.
     */
    public static void showTabletPolling(@NonNull FragmentManager fm, @NonNull ZmBasePollingFragment.IntHolder pollingQSelectedIndex) {
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            ZmTabletPollingFragment pollingFragment = new ZmTabletPollingFragment();
            Bundle args = new Bundle();
            args.putInt("ARG_POLLING_QUESTION_INDEX", pollingQSelectedIndex.value);
            pollingFragment.setArguments(args);
            // showNow commits synchronously, so the fragment can be found by its tag as soon as
            // this returns.
            pollingFragment.showNow(fm, TAG);
        }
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
        // The view becomes the dialog's custom content only when the dialog is a CommonAlertDialog
        // and the fragment is shown as a dialog; otherwise the view is left as it is.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            CommonAlertDialog adJustDialog = (CommonAlertDialog) dialog;
            adJustDialog.setCustomView(view);
        }
    }

    public static void dismissPolling(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(TAG);
        // This type check also covers a missing fragment, since null is not an instance of any
        // class.
        if (fragment instanceof ZmTabletPollingFragment) {
            ((ZmTabletPollingFragment) fragment).dismiss();
        }
    }

    /**
     * No layout changes are made for the tablet dialog.
     */
    @Override
    public void adjustLayout() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            LogHelper.log(TAG, "onStart: 1111", new Object[0]);
            Window window = dialog.getWindow();
            if (window != null) {
                // Cleared in onStart, once the window exists, so that the dialog window can
                // interact with the soft keyboard.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }
}
