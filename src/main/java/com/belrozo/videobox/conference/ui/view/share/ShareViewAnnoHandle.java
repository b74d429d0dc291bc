package com.belrozo.videobox.conference.ui.view.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.belrozo.annotate.AnnoUtil;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;

import us.zoom.component.businessline.meeting.feature.annotate.annohandle.AnnoHandle;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoListener;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoPageCallback;
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.SharePageInfo;
import us.zoom.component.sdk.annotatedef.AnnoStateKey;
import us.zoom.core.helper.LogHelper;

/**
 * The annotation handle of the classic share view: the meeting's annotation session draws the
 * annotations, and this handle switches the shared content between viewing (point mode) and
 * drawing (toolbar mode), blends the session's picture into the shared content's frames and tells
 * the content to repaint when the annotations change.
 */
public class ShareViewAnnoHandle implements AnnoHandle {
    private static final String TAG = "ShareViewAnnoHandle";

    private ShareAnnoListener shareListener;
    private ShareAnnoPageCallback shareView;
    private final Rect entryPointRect = new Rect();
    private int bottomInset;
    private boolean annotationEnabled = true;
    private boolean drawing;
    private boolean paused;
    private boolean dataChanged;
    private boolean sessionStarted;
    /** True while the listener is told of a switch to point mode. */
    private boolean notifyingPoint;

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        refresh();
    }

    /** Annotation ends: back to point mode; what was drawn counts as handled. */
    @Override
    public void stop() {
        pause();
        switchToolbarToPoint();
        dataChanged = false;
    }

    @Override
    public void setBlendCanvas(Canvas canvas) {
        drawOnCanvas(canvas);
    }

    /** The content repaints itself, with the annotations over it. */
    @Override
    public void refresh() {
        if (paused) {
            return;
        }
        if (shareListener != null) {
            shareListener.onRepaintAnno();
        }
        if (shareView != null) {
            shareView.notifyShareContentChanged();
        }
    }

    /** Draws the annotation session's picture over the shared content. */
    @Override
    public void drawOnCanvas(Canvas canvas) {
        if (canvas == null || !sessionStarted) {
            return;
        }
        AnnotationSession session = AnnoUtil.getAnnoSession();
        Bitmap snapshot = session == null ? null : session.getSnapshot();
        if (snapshot != null && !snapshot.isRecycled()) {
            canvas.drawBitmap(snapshot, 0f, 0f, null);
        }
    }

    @Override
    public void attachView(FrameLayout parentLayout, Context context, ShareAnnoListener shareContentViewListener) {
        // The session draws into the shared content itself, so no view of its own is added.
        this.shareListener = shareContentViewListener;
    }

    @Override
    public void setDrawingView(ShareAnnoPageCallback shareView) {
        this.shareView = shareView;
        updateEntryPointRect();
    }

    @Override
    public void onSharePageChanged(SharePageInfo sharePageInfo) {
        refresh();
    }

    @Override
    public void onAnnotateChanged(AnnoStateKey stateKey) {
        dataChanged = true;
        refresh();
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        if (shareView != null) {
            shareView.onToolbarVisibilityChanged(visible);
        }
    }

    /** Where the annotate entry may show: the shared content's area above the bottom inset. */
    @Override
    public void updateEntryPointRect() {
        if (shareView == null) {
            return;
        }
        Rect rect = shareView.getShareContentRect();
        if (rect != null) {
            entryPointRect.set(rect.left, rect.top, rect.right, rect.bottom - bottomInset);
        }
    }

    @Override
    public void onLayoutChanged(boolean isLandscape) {
        updateEntryPointRect();
        refresh();
    }

    /** Back to viewing: the content stops taking drawing touches. */
    @Override
    public void switchToolbarToPoint() {
        LogHelper.info(TAG, "[switchToolbarToPoint]");
        if (!drawing) {
            return;
        }
        beforeToolbarSwitchToPoint();
        drawing = false;
        if (shareView != null) {
            shareView.setDrawingMode(false);
        }
    }

    /** Turning annotation off while drawing goes back to viewing. */
    @Override
    public void setAnnotationEnabled(boolean enable) {
        annotationEnabled = enable;
        if (!enable) {
            switchToolbarToPoint();
        }
    }

    /**
     * Tells the listener once: its answer (AnnoDrawViewListener.beforeUISwitchToPoint) calls this method
     * again, and that call goes no further.
     */
    @Override
    public void beforeToolbarSwitchToPoint() {
        if (shareListener != null && !notifyingPoint) {
            notifyingPoint = true;
            try {
                shareListener.beforeUISwitchToPoint();
            } finally {
                notifyingPoint = false;
            }
        }
    }

    @Override
    public void onPointModeChanged(boolean isPoint) {
        if (isPoint) {
            switchToolbarToPoint();
        } else {
            onToolbarToBar();
        }
    }

    /** Drawing starts, when annotation is allowed: the content takes the drawing touches. */
    @Override
    public void onToolbarToBar() {
        LogHelper.info(TAG, "[onToolbarToBar] enabled:" + annotationEnabled);
        if (!annotationEnabled || drawing) {
            return;
        }
        // Drawing is set first: the listener's answer (AnnoDrawViewListener.beforeUISwitchToBar) calls this
        // method again, which then returns at once.
        drawing = true;
        if (shareListener != null) {
            shareListener.beforeUISwitchToBar();
        }
        if (shareView != null) {
            shareView.setDrawingMode(true);
        }
    }

    @Override
    public void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
        updateEntryPointRect();
    }

    /** While drawing, the back key ends the drawing instead of leaving the share. */
    @Override
    public boolean canHandleShare() {
        if (drawing) {
            switchToolbarToPoint();
            return true;
        }
        return false;
    }

    @Override
    public void onToolbarRefresh() {
        refresh();
    }

    /** This handle asks for no permission, so no permission result is its to handle. */
    @Override
    public boolean handleRequestPermissionResult(int requestCode, String permission, int grantResult) {
        return false;
    }

    @Override
    public boolean isAnnoDataChanged() {
        return dataChanged;
    }

    @Override
    public void onAnnotateShutDown() {
        LogHelper.info(TAG, "[onAnnotateShutDown]");
        switchToolbarToPoint();
        sessionStarted = false;
        dataChanged = false;
        refresh();
    }

    @Override
    public void onAnnotateStartedUp(boolean isFromZR, long annotateCookie) {
        LogHelper.info(TAG, "[onAnnotateStartedUp] isFromZR:" + isFromZR + ", cookie:" + annotateCookie);
        sessionStarted = true;
        refresh();
    }
}
