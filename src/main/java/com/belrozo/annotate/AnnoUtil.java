package com.belrozo.annotate;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;

import us.zoom.share.base.ShareBase;
import us.zoom.share.base.di.ShareDiContainer;

/**
 * Reads the annotation state of the meeting's current share.
 */
public final class AnnoUtil {

    private AnnoUtil() {
    }

    /** The annotation session of the share in the current share layout, or null. */
    @Nullable
    public static AnnotationSession getAnnoSession() {
        ShareDiContainer di = ShareBase.INSTANCE.getDi();
        Object session = di.getAnnotationController().getAnnotationSession(di.getMeetingStatusController().getCurrentConfInstType());
        return session instanceof AnnotationSession ? (AnnotationSession) session : null;
    }

    /** Whether the share being annotated is a whiteboard; false without an open annotation session. */
    public static boolean isSharingWhiteboard() {
        ZmAnnotationInstance instance = ZmAnnotationMgr.getInstance();
        return instance != null && instance.getAnnoDataMgr().isWhiteboard();
    }

    /** Whether this user presents the share being annotated; false without an open annotation session. */
    public static boolean isPresenter() {
        ZmAnnotationInstance instance = ZmAnnotationMgr.getInstance();
        return instance != null && instance.getAnnoDataMgr().isPresenter();
    }
}
