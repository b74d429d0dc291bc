/*
 * Shows the call control settings screen as a dialog on tablets, reusing
 * PhoneSettingCallControlFragment. A static helper shows an instance under a fixed tag, and once
 * the view exists it becomes the alert dialog's custom view; every later layout change then
 * resizes the dialog through adjustDialogSize.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.fragment.PhoneSettingCallControlFragment;

public class PhoneSettingCallControlDialogFragment extends PhoneSettingCallControlFragment {
    public static final String TAG = "PhoneSettingCallControlDialogFragment";

    public static void showCallControlDialog(@Nullable FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        PhoneSettingCallControlDialogFragment fragment =
                new PhoneSettingCallControlDialogFragment();
        fragment.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog comes from DialogUtils with a 0.7 factor, and the fragment's view may be
        // placed into it afterwards in onViewCreated.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom padding comes from a dimension resource when the application context exists, and
        // otherwise falls back to 10 dp.
        int padding = ZmBaseApplication.getAppContext() != null ? ZmBaseApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size) : UiUtils.dpToPx(10f);
        view.setPadding(0, 0, 0, padding);
        Dialog dialog = getDialog();
        // The view is moved into the dialog only when the dialog is a CommonAlertDialog and the
        // fragment is shown as a dialog; in any other case it is left as is.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            ((CommonAlertDialog)dialog).setCustomView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                        int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
