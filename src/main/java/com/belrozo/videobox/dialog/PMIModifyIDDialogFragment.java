/*
 * Shows the PMIModifyIDFragment screen inside a dialog. show() checks shouldShow and adds the
 * fragment at once with showNow under TAG. onCreateDialog gets its dialog from
 * DialogUtils.createDialog. onViewCreated gives the view bottom padding and, only when that dialog
 * is a CommonAlertDialog and the fragment is shown as a dialog, installs the view as the dialog's
 * custom view. It then resizes the dialog on every layout change.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.PMIModifyIDFragment;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class PMIModifyIDDialogFragment extends PMIModifyIDFragment {

    public static final String TAG = "PMIModifyIDDialogFragment";

    /**
     * Shows the dialog if {@link ZMDialogFragment#shouldShow} allows it.
     *
     * @param fragmentManager The FragmentManager to handle the transaction.
     */
    @MainThread
    public static void show(@NonNull FragmentManager fragmentManager) {
        // Does nothing when shouldShow rejects TAG for this manager.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        (new PMIModifyIDDialogFragment()).showNow(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets bottom padding only and zeroes left, top and right, replacing any padding the
        // layout gave. The size comes from the application's resources, not the fragment's
        // context.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().
                getDimensionPixelSize(R.dimen.zm_padding_small_size));

        Dialog dialog = getDialog();
        // getShowsDialog is false when the fragment is embedded as a regular fragment, and then
        // none of the dialog wiring runs.
        if ((dialog instanceof CommonAlertDialog) && getShowsDialog()) {
            ((CommonAlertDialog) dialog).setCustomView(view);
            // Fires on every layout pass of the view, so adjustDialogSize runs again each time the
            // content's bounds change. The dialog it receives is the local captured above.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
