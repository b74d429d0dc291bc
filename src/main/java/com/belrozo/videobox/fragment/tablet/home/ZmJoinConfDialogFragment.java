/*
 * Shows the join-meeting screen as a dialog created with factor 0.7 that does not close on an
 * outside touch. Static helpers store the hangout number, screen name and source as arguments.
 * While the dialog is resumed it asks for the keyboard to show, and on dismiss it asks the
 * activity window to hide it. When the dialog is a CommonAlertDialog, the view is re-sized to the
 * dialog window after every layout.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import androidx.core.os.BundleKt;
import kotlin.Pair;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 *
 * Dialog加入会议
 */
public class ZmJoinConfDialogFragment extends ZmBaseJoinConfFragment {
    private static final String TAG = "ZmJoinConfDialogFragment";

    public static void showJoinConfDialog(FragmentManager fm, String hangoutNumber,
        String screenName, String fromSource) {
        // Shows nothing if shouldShow rejects the TAG tag. Otherwise the new fragment is added
        // synchronously with showNow.
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            ZmJoinConfDialogFragment fragment = new ZmJoinConfDialogFragment();
            // The arguments end up as three string keys: hangoutNumber, screenName and fromSource.
            Bundle args = BundleKt.bundleOf(new Pair<>("hangoutNumber", hangoutNumber), new Pair<>("screenName", screenName));
            args.putString("fromSource", fromSource);
            fragment.setArguments(args);
            fragment.showNow(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7F);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after the base dismissal. It sets the activity window to a hidden soft-input state
        // so the keyboard opened by onResume is not requested back.
        super.onDismiss(dialog);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();

        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();

        if (window == null) {
            return;
        }

        // Clearing these two flags lets the dialog window take focus and use the input method.
        // Otherwise, the ALWAYS_VISIBLE request below could not show the keyboard over the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            // Padding is applied only in the CommonAlertDialog case, unlike the host dialog, which
            // pads in every case.
            view.setPadding(0, 0, 0, requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_smallest_plus_size));
            ((CommonAlertDialog)dialog).setCustomView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // After each resize, the window's height is copied into the view's layout
                    // params to keep the content height in line with the dialog.
                    adjustDialogSize(dialog);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        v.getLayoutParams().height = window.getAttributes().height;
                    }
                }
            });
        }
    }

    public static void showJoinConfDialogFromIm(FragmentManager fm, String hangoutNumber,
        String screenName) {
        // Same as showJoinConfDialog, with "im" fixed as the source.
        showJoinConfDialog(fm, hangoutNumber, screenName, "im");
    }
}
