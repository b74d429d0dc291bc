package com.belrozo.annotate;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.AnnotationStartInfo;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

/**
 * The floating toolbar shown over other apps while this user shares the screen: its stop-share
 * button, and a line that shows while annotation runs on the shared screen and its tools are
 * shown. The share code starts and shuts down the annotation. Without the permission to draw over
 * other apps nothing is shown.
 */
public class ShareScreenAnnoToolbar {

    private static final String TAG = "ShareScreenAnnoToolbar";

    /** What the toolbar tells the share code. */
    public interface Listener {
        /** Annotation started or stopped on the shared screen. */
        void onAnnoStatusChanged();

        void onClickStopShare();
    }

    @NonNull
    private final Listener listener;
    @NonNull
    private final Context context;
    @Nullable
    private final WindowManager windowManager;
    @Nullable
    private LinearLayout toolbarView;
    @Nullable
    private Button stopShareButton;
    @Nullable
    private TextView annotationLabel;
    private boolean showing;
    private boolean annotationStarted;
    private boolean annoToolbarVisible;

    public ShareScreenAnnoToolbar(@NonNull Listener listener) {
        this.listener = listener;
        this.context = ZmBaseApplication.getAppContext();
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Adds the toolbar over the screen; a second call while shown changes nothing. */
    public void showToolbar() {
        if (showing || windowManager == null) {
            return;
        }
        if (!Settings.canDrawOverlays(context)) {
            LogHelper.warn(TAG, "showToolbar: no permission to draw over other apps");
            return;
        }
        if (toolbarView == null) {
            toolbarView = createToolbarView();
        }
        windowManager.addView(toolbarView, createLayoutParams());
        showing = true;
    }

    /** Removes the toolbar; a new one is made for the next share. */
    public void destroy() {
        if (showing && windowManager != null && toolbarView != null) {
            windowManager.removeViewImmediate(toolbarView);
        }
        showing = false;
        toolbarView = null;
        stopShareButton = null;
        annotationLabel = null;
    }

    /** Places the toolbar again, as for a new screen size. */
    public void updateLayoutparameter() {
        if (showing && windowManager != null && toolbarView != null) {
            windowManager.updateViewLayout(toolbarView, createLayoutParams());
        }
    }

    public void onRotated() {
        updateLayoutparameter();
    }

    /** Reads the toolbar's texts again in the new language. */
    public void onLocaleChange(@Nullable Configuration newConfig) {
        if (stopShareButton != null) {
            stopShareButton.setText(R.string.zm_btn_stop_share);
        }
        if (annotationLabel != null) {
            annotationLabel.setText(R.string.zm_sdk_share_annotation_on);
        }
    }

    public void onAnnotateStartedUp(@NonNull AnnotationStartInfo startInfo) {
        annotationStarted = true;
        updateAnnotationLabel();
        listener.onAnnoStatusChanged();
    }

    public void onAnnotateShutDown() {
        annotationStarted = false;
        annoToolbarVisible = false;
        updateAnnotationLabel();
        listener.onAnnoStatusChanged();
    }

    /** Shows or hides the annotation's tools; they show only while annotation runs. */
    public void setAnnoToolbarVisible(boolean visible) {
        annoToolbarVisible = visible;
        updateAnnotationLabel();
    }

    public boolean isAnnotationStart() {
        return annotationStarted;
    }

    private void updateAnnotationLabel() {
        if (annotationLabel != null) {
            annotationLabel.setVisibility(annotationStarted && annoToolbarVisible ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    private LinearLayout createToolbarView() {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        annotationLabel = new TextView(context);
        annotationLabel.setText(R.string.zm_sdk_share_annotation_on);
        view.addView(annotationLabel);
        stopShareButton = new Button(context);
        stopShareButton.setText(R.string.zm_btn_stop_share);
        stopShareButton.setOnClickListener(v -> listener.onClickStopShare());
        view.addView(stopShareButton);
        updateAnnotationLabel();
        return view;
    }

    @NonNull
    private static WindowManager.LayoutParams createLayoutParams() {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        return params;
    }
}
