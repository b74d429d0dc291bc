/*
 * Shows a market notice as a centred dialog whose width comes from a ratio of the display width
 * and whose height is the same ratio of that width. onCreate sets the no-title style before the
 * dialog is built, and onCreateDialog sizes the window. The view comes from
 * MarketNoticeLifecycleHelper through the forwarded onCreate, onCreateView and onDestroy calls.
 */
package com.belrozo.videobox.fragment.marketnotice;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MarketNoticeDialogFragment extends ZMDialogFragment {
    /**
     * Applied once through UiUtils to get the width from the display, then again to that width to
     * get the height.
     */
    private static final float SIZE_RATIO = 0.9f;

    private final MarketNoticeLifecycleHelper lifecycleHelper = new MarketNoticeLifecycleHelper(this);

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(true) rather than DialogFragment's default
        // dismiss.
        finishFragment(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before dialog creation so the theme reaches the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMDialog_NoTitle);
        lifecycleHelper.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
        // clear the top and bottom insets of the dialog content
        builder.setBackgroundInsetTop(0);
        builder.setBackgroundInsetBottom(0);

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window dims the content behind it, is centred, and has a rounded white
            // background.
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.gravity = Gravity.CENTER;
            lp.width = UiUtils.getDisplayWidthByRatio(requireContext(), SIZE_RATIO);
            // Example: a width of 972 gives a height of 874, because the int cast truncates 874.8.
            lp.height = (int) (SIZE_RATIO * lp.width);
            window.setBackgroundDrawableResource(R.drawable.zm_corner_bg_white_16);
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return lifecycleHelper.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        lifecycleHelper.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        // Padding is reset only when the fragment is shown as an CommonAlertDialog, so an embedded
        // view keeps its layout padding.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0, 0);
            ((CommonAlertDialog) dialog).setCustomView(view);
        }
    }
}
