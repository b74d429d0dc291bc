package com.belrozo.videobox.confapp.meeting.immersive;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.module.ImmersiveStatusMgr;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The bar over the top of the meeting screen while the host's immersive view downloads: its label
 * and the download's progress, followed every half second until the bar is dismissed.
 */
public class ZmImmersiveDownloadBar {

    private static final long REFRESH_MS = 500;

    @NonNull
    private final LinearLayout bar;
    @NonNull
    private final ProgressBar progressBar;
    private final int topOffset;
    @Nullable
    private ViewGroup parent;

    private final Runnable refreshProgress = new Runnable() {
        @Override
        public void run() {
            progressBar.setProgress(ImmersiveStatusMgr.getInstance().getDownloadProgress());
            bar.postDelayed(this, REFRESH_MS);
        }
    };

    /** A bar for the activity's window, placed topOffset pixels below its top (under the top bar). */
    public ZmImmersiveDownloadBar(@NonNull ZMActivity activity, int topOffset) {
        this.topOffset = topOffset;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics());
        bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        TextView label = new TextView(activity);
        label.setText(R.string.zm_msg_immersive_downloading);
        bar.addView(label);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        bar.addView(progressBar);
    }

    /** Adds the bar over the window's decor view; showing it again while it is shown does nothing. */
    public void show(@Nullable View decorView) {
        if (parent != null || !(decorView instanceof ViewGroup)) {
            return;
        }
        parent = (ViewGroup) decorView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.topMargin = topOffset;
        parent.addView(bar, params);
        refreshProgress.run();
    }

    /** Takes the bar away and stops following the download. */
    public void dismiss() {
        bar.removeCallbacks(refreshProgress);
        if (parent != null) {
            parent.removeView(bar);
            parent = null;
        }
    }
}
