/*
 * Shows the search-filters screen as a dialog, reusing the behaviour of MMSearchFiltersFragment,
 * and sizes it inside a CommonAlertDialog. show() builds the arguments and picks a host. Results
 * set through setTabletFragmentResult are also sent on with FragmentResultHelper.
 */
package us.zoom.zimmsg.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.MMSearchFilterParams;

public class MMSearchFiltersDialogFragment extends MMSearchFiltersFragment {
    public MMSearchFiltersDialogFragment() {
    }

    /**
     * Proceeds only when shouldShow allows the fixed tag, and shows nothing if filterParams is
     * null. When the parent is a ZMDialogFragment, the new dialog joins the parent's container. If
     * that container is null and forceNew is set, a new ZmContainerDialogFragment is shown with
     * the same arguments instead, and the instance built here is dropped. Otherwise showNow
     * attaches the dialog at once under the tag.
     */
    public static void show(Fragment parentFragment, String sessionId, int filtersType, MMSearchFilterParams filterParams, int requestCode, String requestKey, boolean forceNew) {
        final FragmentManager fragmentManager = parentFragment.getParentFragmentManager();
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSearchFiltersFragment", null)) {
            if (filterParams == null) {
                return;
            }
            MMSearchFiltersDialogFragment dialog = new MMSearchFiltersDialogFragment();
            Bundle args = new Bundle();
            args.putInt("filtersType", filtersType);
            args.putString("filtersSessionId", sessionId);
            args.putSerializable("filterParams", filterParams);
            FragmentResultHelper.putResultArgs(args, requestKey, requestCode);
            dialog.setArguments(args);
            if (parentFragment instanceof ZMDialogFragment) {
                ZmContainerDialogFragment container = ((ZMDialogFragment) parentFragment).getContainerFragment();
                dialog.setContainer(container);
                if (container == null && forceNew) {
                    ZmContainerDialogFragment.showDialog(fragmentManager, MMSearchFiltersDialogFragment.class.getName(), args);
                    return;
                }
            }
            dialog.showNow(fragmentManager, "MMSearchFiltersFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(
                requireContext(), 0.7f);
    }

    /**
     * When the fragment really shows as a CommonAlertDialog, the view becomes its custom content.
     * The dialog is resized after every layout pass, so size changes in the content reach the
     * window.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            ((CommonAlertDialog) dialog).setCustomView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    MMSearchFiltersDialogFragment.this.adjustDialogSize(dialog);
                }
            });
        }
    }

    /**
     * After the base handling, a non-null result is also delivered through FragmentResultHelper,
     * which uses the key and code stored in the arguments by show().
     */
    @Override
    public void setTabletFragmentResult(Bundle result) {
        super.setTabletFragmentResult(result);

        if (result == null) {
            return;
        }

        FragmentResultHelper.sendResult(this, result);
    }
}
