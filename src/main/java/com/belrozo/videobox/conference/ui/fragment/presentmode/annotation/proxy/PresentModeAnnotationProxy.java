package com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.proxy;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.annotate.AnnotateHandlerFactory;

import us.zoom.component.businessline.meeting.feature.annotate.annohandle.AnnoHandle;
import us.zoom.core.helper.LogHelper;

/**
 * Annotation on a share that this user views: an annotation handle (AnnotateHandlerFactory) drawn
 * in the container it is attached to, kept in step with that container's layout until it is
 * released.
 */
public class PresentModeAnnotationProxy {

    private static final String TAG = "PresentModeAnnotationProxy";

    @Nullable
    private AnnoHandle annoHandle;

    /** Creates the annotation handle once and attaches it to the container (none: nothing to draw in). */
    public void attach(@Nullable FrameLayout container, @NonNull Context context) {
        LogHelper.info(TAG, "[attach]");
        if (container == null) {
            return;
        }
        if (annoHandle == null) {
            annoHandle = AnnotateHandlerFactory.INSTANCE.createAnnotateHandler();
        }
        annoHandle.attachView(container, context, null);
    }

    /** The annotation handle, null before attach and after destroy. */
    @Nullable
    public AnnoHandle getAnnoHandle() {
        return annoHandle;
    }

    /** Lets the user annotate the share. */
    public void setupAnnotation() {
        if (annoHandle != null) {
            annoHandle.setAnnotationEnabled(true);
        }
    }

    /** Draws the annotations again. */
    public void refreshAnnotation() {
        if (annoHandle != null) {
            annoHandle.refresh();
        }
    }

    /** The container was laid out: the toolbar's entry point follows a changed size. */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed && annoHandle != null) {
            annoHandle.updateEntryPointRect();
        }
    }

    /** The container went away: the toolbar goes back to the pointer and the annotation stops. */
    public void release() {
        LogHelper.info(TAG, "[release]");
        if (annoHandle != null) {
            annoHandle.beforeToolbarSwitchToPoint();
            annoHandle.stop();
        }
    }

    /** As release, and the handle is dropped. */
    public void destroy() {
        release();
        annoHandle = null;
    }
}
