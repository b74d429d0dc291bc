/*
 * Shows the new breakout rooms fragment as a dialog on tablets. show() adds it only when
 * ZMDialogFragment.shouldShow allows the tag, and commits synchronously. onCreateDialog makes a
 * DialogUtils dialog that ignores outside touches and has a gray background. onViewCreated adds
 * bottom padding and installs the view as custom content only when the dialog is a
 * CommonAlertDialog shown as a dialog.
 */
package us.zoom.feature.bo.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import us.zoom.feature.newbo.view.ZmNewBORoomsFragment;
import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletBORoomSelectFragment extends ZmNewBORoomsFragment {
    public static final String fragmentTag() {
        return ZmTabletBORoomSelectFragment.class.getName();
    }

    public static void show(FragmentManager fm) {
        // The same tag is used for the check and for the show, so the check can see an instance
        // that is already added.
        if (ZMDialogFragment.shouldShow(fm, fragmentTag(), null)) {
            ZmTabletBORoomSelectFragment dialog = new ZmTabletBORoomSelectFragment();
            // showNow commits the transaction at once, so the fragment is findable by its tag as
            // soon as this returns.
            dialog.showNow(fm, fragmentTag());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.zm_v1_gray_1800);
        }

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Both conditions must hold; otherwise the view keeps its padding and is not moved into
        // the dialog.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0,
                    requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((CommonAlertDialog)dialog).setCustomView(view);
        }
    }
}
