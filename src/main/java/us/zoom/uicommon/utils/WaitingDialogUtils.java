package us.zoom.uicommon.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.WaitingDialog;

/**
 * Shows and dismisses a WaitingDialog under a fragment tag, so that the code that ends the wait can find the dialog
 * that another place put up.
 */
public final class WaitingDialogUtils {

    private WaitingDialogUtils() {
    }

    /** Shows a waiting dialog with the message under the tag. Nothing happens without a fragment manager. */
    public static void show(@Nullable FragmentManager fragmentManager, int messageRes, @NonNull String tag) {
        if (fragmentManager == null) {
            return;
        }
        WaitingDialog.newInstance(messageRes).show(fragmentManager, tag);
    }

    /** Dismisses the dialog shown under the tag, if there is one. */
    public static void dismiss(@Nullable FragmentManager fragmentManager, @NonNull String tag) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /** Shows a waiting dialog with the message under the tag; cancelable tells whether Back closes it. */
    public static void show(@Nullable FragmentManager fragmentManager, int messageRes, @NonNull String tag, boolean cancelable) {
        if (fragmentManager == null) {
            return;
        }
        WaitingDialog.newInstance(messageRes, cancelable).show(fragmentManager, tag);
    }
}
