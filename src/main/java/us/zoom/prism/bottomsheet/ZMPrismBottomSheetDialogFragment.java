/*
 * Base bottom sheet fragment that creates a ZMPrismBottomSheetDialog and shows itself through
 * DialogFragmentUtils. The two-argument show methods pass forceRemove as false, and getDialog
 * narrows the dialog type for subclasses.
 */
package us.zoom.prism.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import us.zoom.prism.extension.DialogFragmentUtils;

public class ZMPrismBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public ZMPrismBottomSheetDialogFragment() {
        super();
    }

    public ZMPrismBottomSheetDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void safeShow(FragmentManager fm, String tag) {
        fm.getClass();
        tag.getClass();
        // getClass() on fm and tag throws NullPointerException for null arguments before any
        // showing happens.
        this.safeShow(fm, tag, false);
    }

    public final void safeShowNow(FragmentManager fm, String tag) {
        fm.getClass();
        tag.getClass();
        this.safeShowNow(fm, tag, false);
    }

    public final void safeShow(FragmentManager fm, String tag, boolean forceRemove) {
        fm.getClass();
        tag.getClass();
        DialogFragmentUtils.showDialog(this, fm, tag, forceRemove);
    }

    public final void safeShowNow(FragmentManager fm, String tag, boolean forceRemove) {
        fm.getClass();
        tag.getClass();
        DialogFragmentUtils.showDialogNow(this, fm, tag, forceRemove);
    }

    @Override
    public ZMPrismBottomSheetDialog getDialog() {
        Dialog dialog = super.getDialog();
        ZMPrismBottomSheetDialog result;
        // Returns null both when no dialog exists and when the dialog is of another type, rather
        // than throwing ClassCastException.
        if (dialog instanceof ZMPrismBottomSheetDialog) {
            result = ((ZMPrismBottomSheetDialog) dialog);
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public ZMPrismBottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the fragment's theme; subclasses call this through super and then adjust the
        // dialog.
        return new ZMPrismBottomSheetDialog(Objects.requireNonNull(requireContext()), getTheme());
    }
}
