/*
 * Shows a market notice as a dialog pinned to the bottom of the screen and sized from the shorter
 * screen side. The static show method gates display on the "location" argument and also uses it as
 * the fragment tag. onCreate applies the no-title style before the dialog is built, and
 * onCreateDialog sizes and positions the window. The content comes from
 * MarketNoticeLifecycleHelper, which receives the forwarded onCreate, onCreateView and onDestroy
 * calls.
 */
package com.belrozo.videobox.fragment.marketnotice;

import android.app.Dialog;
import android.content.Context;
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
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MarketNoticeBottomSheetFragment extends ZMDialogFragment {
    /**
     * Built once per fragment instance and given this fragment, so every forwarded lifecycle call
     * reaches the same helper.
     */
    private final MarketNoticeLifecycleHelper lifecycleHelper = new MarketNoticeLifecycleHelper(this);

    /**
     * The "location" entry of data serves both as the shouldShow key and as the fragment tag.
     * Arguments are attached before showing, and showNow runs the transaction immediately instead
     * of queuing it.
     */
    public static void show(@NonNull FragmentManager fm, @NonNull Bundle data) {
        String location = data.getString("location");
        if (ZMDialogFragment.shouldShow(fm, location, null)) {
            MarketNoticeBottomSheetFragment fragment = new MarketNoticeBottomSheetFragment();
            fragment.setArguments(data);
            fragment.showNow(fm, location);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before DialogFragment later calls onCreateDialog, or the theme would
        // not reach the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMDialog_NoTitle);
        lifecycleHelper.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // Without a context the default dialog is returned without any of the sizing or window
        // setup below.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // Example: on a 1080 by 2340 screen the width is 1080 and the height is 972. On small
        // screens only the width switches to MATCH_PARENT; the height stays derived from the
        // shorter side.
        int width = Math.min(UiUtils.getScreenWidth(context), UiUtils.getScreenHeight(context));
        int height = (int) (0.9f * width);
        if (UiUtils.isSmallScreen(context)) {
            width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
        // clear the top and bottom insets of the dialog content
        builder.setBackgroundInsetTop(0);
        builder.setBackgroundInsetBottom(0);

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window dims what lies behind it, sits at the bottom centred horizontally, and
            // gets a rounded white background.
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = width;
            lp.height = height;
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
        // Padding is cleared and the view adjusted only when the fragment is really shown as an
        // CommonAlertDialog. When the fragment is embedded, the layout keeps its own padding.
        if (dialog instanceof CommonAlertDialog && getShowsDialog()) {
            view.setPadding(0, 0, 0, 0);
            ((CommonAlertDialog) dialog).setCustomView(view);
        }
    }
}
