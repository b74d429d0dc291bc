/*
 * Shows a DialogFragment under a tag only when the FragmentManager can take it. shouldShowDialog
 * makes that decision and may first dismiss an older dialog with the same tag. showDialog commits
 * asynchronously, while showDialogNow commits at once.
 */
package us.zoom.prism.extension;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class DialogFragmentUtils {
    /**
     * This returns false for a null or empty tag, for a manager whose state is already saved, and
     * for a tag held by a fragment that is not a dialog.
     */
    private static final boolean shouldShowDialog(FragmentManager fragmentManager, String str, boolean replaceExisting) {
        boolean isTagEmpty;
        if (str != null && str.length() != 0) {
            isTagEmpty = false;
        } else {
            isTagEmpty = true;
        }
        if (isTagEmpty || fragmentManager.isStateSaved()) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(str);
        if (fragment == null) {
            return true;
        }
        if (!(fragment instanceof DialogFragment)) {
            return false;
        }
        DialogFragment dialogFragment = (DialogFragment) fragment;
        // A dialog under the tag that is not added, or is hidden, counts as stale. It is dismissed
        // and the new one is shown.
        if (!dialogFragment.isAdded() || dialogFragment.isHidden()) {
            dialogFragment.dismissAllowingStateLoss();
            return true;
        } else if (!replaceExisting) {
            return false;
        } else {
            dialogFragment.dismissAllowingStateLoss();
            return true;
        }
    }

    public static final void showDialog(DialogFragment dialogFragment, FragmentManager fragmentManager, String str, boolean replaceExisting) {
        if (shouldShowDialog(fragmentManager, str, replaceExisting)) {
            dialogFragment.show(fragmentManager, str);
        }
    }

    public static final void showDialogNow(DialogFragment dialogFragment, FragmentManager fragmentManager, String str, boolean replaceExisting) {
        if (shouldShowDialog(fragmentManager, str, replaceExisting)) {
            dialogFragment.showNow(fragmentManager, str);
        }
    }
}
