/*
 * Shows a market notice as a non-cancelable full-screen dialog that draws edge to edge, with the
 * system bars hidden and the display cutout area usable. onCreate applies the full-screen style
 * and starts the helper, and onCreateView builds the content through MarketNoticeLifecycleHelper.
 * onActivityCreated runs once the dialog and its window exist and reconfigures that window for
 * immersive display.
 */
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

import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MarketNoticeFullScreenFragment extends ZMDialogFragment {
    private final MarketNoticeLifecycleHelper lifecycleHelper = new MarketNoticeLifecycleHelper(this);

    @Override
    public void dismiss() {
        // Dismissal goes through finishFragment(true) rather than DialogFragment's default
        // dismiss.
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        // If the fragment is not showing as a dialog, or the dialog has no window, no window setup
        // happens.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (ZmOsUtils.isAtLeastP()) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // From Android P onward, the content may extend into short-edge display cutouts.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        // Turning off decor fitting lets the content lay out under the system bars instead of
        // being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        View decor = window.getDecorView();
        SoftwareKeyboardControllerCompat helper = new SoftwareKeyboardControllerCompat(decor);
        WindowInsetsControllerCompat controller;
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 35) { // Android 15+
            controller = new WindowInsetsControllerCompat(window, decor);
        } else if (apiLevel >= 30) { // Android 11+
            controller = new WindowInsetsControllerCompat(window, decor);
        } else {
            controller = new WindowInsetsControllerCompat(window, decor);
        }
        controller.hide(519);
        // Hidden bars reappear temporarily on a swipe and then hide again.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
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

        // With setCancelable(false), neither the back key nor a touch outside the dialog cancels
        // the notice.
        setCancelable(false);
        return lifecycleHelper.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        lifecycleHelper.onDestroy();
    }
}
