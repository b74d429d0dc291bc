/*
 * Shows the permission guide as a non-cancelable dialog whose window is kept sized for phones and
 * tablets. showPermissionDialog packs the permission array and any non-empty first and last names
 * into arguments; showWithArguments creates and shows the fragment only when the arguments exist
 * and shouldShow allows the shared tag. onCreateDialog builds the dialog with a 0.7 width factor,
 * adding heightRatio in portrait. onViewCreated sets the view as the custom view of a
 * CommonAlertDialog and reruns adjustDialogSize on every layout change. Dismissing also finishes
 * the host activity.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.WindowUtils;
import us.zoom.videomeetings.R;

public class PermissionDialogGuideFragment extends PermissionGuideFragment {
    /**
     * Portrait height is the width times this ratio; for example, a width of 600 px gives
     * (int)(600 * 1.1481482) = 688 px.
     */
    private final float heightRatio = 1.1481482F;
    public static void showPermissionDialog(@NonNull FragmentManager fm, @NonNull String[] perms, @Nullable String first, @Nullable String last) {
        Bundle bundle = new Bundle();
        // Empty or null names are not stored at all, so readers find the keys absent rather than
        // empty.
        if (perms != null) {
            bundle.putStringArray("permissions", perms);
        }
        if (!TextUtils.isEmpty(first)) {
            bundle.putString("firstName", first);
        }
        if (!TextUtils.isEmpty(last)) {
            bundle.putString("lastName", last);
        }
        showWithArguments(fm, bundle);
    }

    @Override
    public void adjustDialogSize(Dialog dialog) {
        if (dialog != null) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            Window window = dialog.getWindow();
            int currentWidth = 0;
            int currentHeight = 0;
            if (window != null) {
                currentWidth = window.getAttributes().width;
                currentHeight = window.getAttributes().height;
            }

            int dialogWidth;
            int dialogHeight;
            if (!ZmDeviceUtils.isTabletNew(context)) {
                dialogWidth = UiUtils.getScreenWidth(context);
                dialogHeight = UiUtils.getContentHeight(context);
            } else {
                int smallestWidth;
                float widthScale = 0.7f;
                Bundle args = getArguments();
                if (args != null) {
                    // Both keys must be present; a width alone, or a height alone, falls through
                    // to the scaled path.
                    if (args.containsKey("arg_window_width")
                            && args.containsKey("arg_window_height")) {
                        dialogWidth = args.getInt("arg_window_width");
                        dialogHeight = args.getInt("arg_window_height");
                    } else {
                        // The scale argument defaults to 0.7 when absent, matching the case with
                        // no arguments at all.
                        widthScale = args.getFloat("arg_window_scale", 0.7f);
                        smallestWidth =
                                UiUtils.getScaledSmallestWidthPx(context, widthScale);
                        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            dialogHeight = (int) (smallestWidth * heightRatio);
                            dialogWidth = smallestWidth;
                        } else {
                            dialogWidth = smallestWidth;
                            dialogHeight = smallestWidth;
                        }
                    }
                } else {
                    smallestWidth =
                            UiUtils.getScaledSmallestWidthPx(context, widthScale);
                    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        dialogHeight = (int) (smallestWidth * heightRatio);
                        dialogWidth = smallestWidth;
                    } else {
                        dialogWidth = smallestWidth;
                        dialogHeight = smallestWidth;
                    }
                }
            }

            // This is called from the layout listener, so comparing first means a repeat call with
            // the same computed size does not resize the window again.
            if (currentWidth != dialogWidth || currentHeight != dialogHeight) {
                WindowUtils.setWindowSize(window, context, dialogWidth, dialogHeight);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        int orientation;
        // Any orientation other than portrait, including undefined, is treated as landscape.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        Context context = getContext();
        Dialog dialog;

        // Only portrait passes heightRatio, so the dialog's height is constrained only in that
        // orientation.
        if (context == null || orientation != Configuration.ORIENTATION_PORTRAIT) {
            dialog = DialogUtils.createDialog(this.requireContext(), 0.7f);
        } else {
            dialog = DialogUtils.createDialog(this.requireContext(), 0.7f, heightRatio);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clearing these flags lets the dialog window take focus and interact with the input
            // method, and the keyboard is then requested to stay visible.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            // A small bottom padding is added only when an application context is available; the
            // non-cancelable setting below applies either way.
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
            Dialog dialog = this.getDialog();
            // The content is bound and refitted only when this is shown as a dialog backed by an
            // CommonAlertDialog.
            if (dialog instanceof CommonAlertDialog && this.getShowsDialog()) {
                CommonAlertDialog adjustableDialog = (CommonAlertDialog) dialog;
                adjustableDialog.setCustomView(view);
                // re-fit the dialog whenever its content is laid out again
                view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                        onLayoutChange(adjustableDialog, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
            }
        }
        // The dialog ignores back presses and outside touches, so it closes only through its own
        // actions.
        this.setCancelable(false);
    }

    public static void showWithArguments(FragmentManager fm, Bundle arguments) {
        // The parent class's tag is used, so shouldShow and showNow both see this dialog under the
        // same tag as the base guide.
        final String tag = PermissionGuideFragment.TAG;
        if (arguments != null && ZMDialogFragment.shouldShow(fm, tag, null)) {
            PermissionDialogGuideFragment mPermissionDialogGuideFragment = new PermissionDialogGuideFragment();
            mPermissionDialogGuideFragment.setArguments(arguments);
            // showNow commits the transaction immediately instead of scheduling it.
            mPermissionDialogGuideFragment.showNow(fm, tag);
        }
    }

    private void onLayoutChange(Dialog adjustableDialog, final View view, int left, int top, int right, final int bottom, int oldLeft, int oldTop, int oldRight, final int oldBottom) {
        // Only the dialog is used; the layout coordinates are ignored, and each layout pass simply
        // refits the window.
        adjustDialogSize(adjustableDialog);
    }
}
