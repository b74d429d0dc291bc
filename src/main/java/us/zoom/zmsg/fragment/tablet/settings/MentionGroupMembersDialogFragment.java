/*
 * Shows the mention group member list in dialog mode. After the view is created, it adds bottom
 * padding and hands the view to a CommonAlertDialog as its custom view. Unlike the other dialog
 * fragments above, it adds no layout listener, so the dialog is not resized after layout.
 */
package us.zoom.zmsg.fragment.tablet.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.MentionGroupMembersFragment;

/**
 * Dialog-mode variant of {@link MentionGroupMembersFragment}.
 */
public abstract class MentionGroupMembersDialogFragment extends MentionGroupMembersFragment {

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) rather than the default dismissal.
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            // Without an application context, the padding and custom view setup are skipped.
            return;
        }
        view.setPadding(0, 0, 0,
                context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        Dialog dialog = getDialog();
        // The view moves into the dialog only when the fragment is shown as a CommonAlertDialog.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            CommonAlertDialog adjustableDialog = (CommonAlertDialog) dialog;
            adjustableDialog.setCustomView(view);
        }
    }
}
