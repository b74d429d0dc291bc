package com.belrozo.videobox.fragment.marketnotice;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import unnamed.DisplayCutoutHelper;
import unnamed.InsetsControllerApi30;
import unnamed.InsetsControllerApi35;
import unnamed.InsetsControllerBase;
import unnamed.InsetsControllerImpl;
import unnamed.SoftKeyboardController;
import unnamed.WindowDecorHelper;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Full-screen notice that cannot be cancelled. It is drawn edge to edge with the system bars
 * hidden.
 */
public class MarketNoticeFullScreenFragment extends ZMDialogFragment {
    private final MarketNoticeLifecycleHelper lifecycleHelper = new MarketNoticeLifecycleHelper(this);

    @Override
    public void dismiss() {
        // Closing always goes through finishFragment(true), because back and outside taps are
        // disabled in onCreateView.
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The cutout mode is set only on API 28 and above, where display cutout layout parameters
        // exist.
        if (ZmOsUtils.isAtLeastP()) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayCutoutHelper.applyCutoutMode(lp);
            window.setAttributes(lp);
        }
        // With decor fitting turned off, the content lays out under the system bars. The bars are
        // then hidden below.
        WindowDecorHelper.setDecorFitsSystemWindows(window, false);
        View decor = window.getDecorView();
        SoftKeyboardController helper = new SoftKeyboardController(decor);
        InsetsControllerImpl controller;
        // The checks run from the highest API level down, so each device gets the newest
        // controller its level allows.
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 35) { // Android 15+
            controller = new InsetsControllerApi35(window, helper);
        } else if (apiLevel >= 30) { // Android 11+
            controller = new InsetsControllerApi30(window, helper);
        } else {
            controller = new InsetsControllerBase(window, helper);
        }
        controller.hide(519);
        controller.enableTransientBars();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMDialog_FullScreen);
        lifecycleHelper.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Back presses and outside touches do not close this fragment. Only a call to dismiss
        // closes it.
        setCancelable(false);
        return lifecycleHelper.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        lifecycleHelper.onDestroy();
    }
}
