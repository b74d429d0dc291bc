/*
 * Shows the PresenceFragment screen inside a dialog. show() checks shouldShow and adds the
 * fragment at once with showNow under TAG6. onCreateDialog gets its dialog from
 * DialogUtils.createDialog. onViewCreated gives the view bottom padding when a context is present
 * and, only when the dialog is a CommonAlertDialog and the fragment is shown as a dialog, installs
 * the view as its custom view. It then resizes the dialog on every layout change.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.PresenceFragment;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class PresenceDialogFragment extends PresenceFragment {

    public static final String TAG6 = "PresenceDialogFragment";

    /**
     * Shows the presence fragment if {@link ZMDialogFragment#shouldShow} allows it.
     *
     * @param fragmentManager The FragmentManager to handle the transaction.
     */
    @MainThread
    public static void show(@NonNull FragmentManager fragmentManager) {
        // Does nothing when shouldShow rejects TAG6 for this manager.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG6, null)) {
            return;
        }
        (new PresenceDialogFragment()).showNow(fragmentManager, TAG6);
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
        // With no context the padding step is skipped and the layout's own padding stays.
        // Otherwise left, top and right are zeroed and only the bottom is set.
        if (getContext() != null) {
            view.setPadding(0, 0, 0, getContext().getResources().
                    getDimensionPixelSize(R.dimen.zm_padding_small_size));
        }

        Dialog dialog = getDialog();
        // getShowsDialog is false when the fragment is embedded as a regular fragment, and then
        // the dialog wiring is skipped.
        if ((dialog instanceof CommonAlertDialog) && getShowsDialog()) {
            ((CommonAlertDialog) dialog).setCustomView(view);
            // Fires on every layout pass, so adjustDialogSize runs again each time the content's
            // bounds change, using the dialog captured above.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
