/*
 * Shows the member search list as a dialog over a calling fragment and passes the chosen result
 * back. show puts the group, UI mode, preselected buddy and result routing into the arguments and
 * commits the dialog at once. onCreateDialog and onViewCreated place the inherited list view
 * inside the dialog and resize the dialog as that view lays out. setTabletFragmentResult hands a
 * result to FragmentResultHelper, the same helper that wrote the routing into the arguments.
 */
package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import unnamed.BundleUtils;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class MMSearchMembersListDialogFragment extends MMSearchMembersListFragment {

    public static void show(@NonNull Fragment fragment, @NonNull String groupJid, int uiMode, @NonNull String selectedBuddyJid, int requestCode, @Nullable String resultTargetId) {
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        // The same tag goes to shouldShow and to showNow, and the dialog is built only when
        // shouldShow returns true for it.
        if (ZMDialogFragment.shouldShow(parentFragmentManager, "MMSessionMembersListFragment", null)) {
            MMSearchMembersListDialogFragment mMSearchMembersListDialogFragment = new MMSearchMembersListDialogFragment();
            Bundle args = BundleUtils.createBundle(uiMode, "groupJid", groupJid, "uiMode");
            args.putString("selectedBuddyJid", selectedBuddyJid);
            // Stores resultTargetId and requestCode with the arguments so setTabletFragmentResult
            // can send the result through the same helper.
            FragmentResultHelper.putResultArgs(args, resultTargetId, requestCode);
            mMSearchMembersListDialogFragment.setArguments(args);
            // When launched from another ZMDialogFragment, the new dialog reuses that fragment's
            // container.
            if (fragment instanceof ZMDialogFragment) {
                mMSearchMembersListDialogFragment.setContainer(((ZMDialogFragment) fragment).getContainerFragment());
            }
            // showNow commits synchronously, so the fragment is attached before show returns.
            mMSearchMembersListDialogFragment.showNow(parentFragmentManager, "MMSessionMembersListFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The view becomes the dialog's custom content only when the dialog is a CommonAlertDialog
        // and the fragment is actually shown as a dialog.
        if ((dialog instanceof CommonAlertDialog) && getShowsDialog()) {
            ((CommonAlertDialog) dialog).setCustomView(view);
            // Fires on every layout change of the view, so the dialog size follows the list
            // content.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    MMSearchMembersListDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle bundle) {
        // The base handling runs even for a null bundle, and only a non-null bundle is forwarded.
        super.setTabletFragmentResult(bundle);
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.sendResult(this, bundle);
    }
}
