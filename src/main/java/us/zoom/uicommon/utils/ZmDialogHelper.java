package us.zoom.uicommon.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/** Shows dialogs known by their tag. */
public final class ZmDialogHelper {

    private static final String TAG = "ZmDialogHelper";

    private ZmDialogHelper() {
    }

    /**
     * Shows the dialog fragment whose class the tag names (the dialogs' own tags are their class
     * names), under that tag, unless one is shown under it already.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        if (tag == null || !ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            return;
        }
        Fragment fragment;
        try {
            fragment = fragmentManager.getFragmentFactory().instantiate(ZmDialogHelper.class.getClassLoader(), tag);
        } catch (Fragment.InstantiationException e) {
            LogHelper.error(TAG, "showDialog: no dialog for tag %s", tag);
            return;
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(fragmentManager, tag);
        }
    }
}
