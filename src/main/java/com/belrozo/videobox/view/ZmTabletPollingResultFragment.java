/*
 * Shows poll results as a centered dialog on tablets. showTabletPollingResult adds the fragment
 * only when none with its tag exists yet, and passes in the arguments whether the activity should
 * finish. onCreateDialog builds a dialog that ignores outside taps and attaches a key listener,
 * and onViewCreated places the view inside it. dismissPolling closes it by the same tag.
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

public class ZmTabletPollingResultFragment extends ZmBasePollingResultFragment {

    private static final String TAG = ZmTabletPollingResultFragment.class.getName();

    public static void showTabletPollingResult(@NonNull FragmentManager fm, boolean finshActivity) {
        // The tag is checked here before shouldShow, so a second call while a result dialog is
        // attached adds nothing.
        if (fm.findFragmentByTag(TAG) == null) {
            if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
                ZmTabletPollingResultFragment dlg = new ZmTabletPollingResultFragment();
                Bundle args = new Bundle();
                // The flag is stored in the arguments, which survive recreation of the fragment,
                // unlike plain fields.
                args.putBoolean("IS_FINISH_ACTIVITY", finshActivity);
                dlg.setArguments(args);
                dlg.showNow(fm, TAG);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zm_polling_result_fragment_tablet;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        dialog.setCanceledOnTouchOutside(false);
        // Uses attachKeyListener, where the question and list dialogs call setDialogKeyListener.
        attachKeyListener(dialog);
        return dialog;
    }

    /**
     * No refresh is done for the tablet layout.
     */
    @Override
    public void refreshLayout() {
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
     * A null manager, or a fragment of another type under the tag, is ignored.
     */
    public static void dismissPolling(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment instanceof ZmTabletPollingResultFragment) {
            ((ZmTabletPollingResultFragment) fragment).dismiss();
        }
    }
}
