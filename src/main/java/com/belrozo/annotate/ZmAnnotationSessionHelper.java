package com.belrozo.annotate;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;

/**
 * Settings the share UI passes to an annotation session.
 */
public final class ZmAnnotationSessionHelper {

    private ZmAnnotationSessionHelper() {
    }

    /** Tells the session whether the shared screen is high-density, so strokes are scaled to it. */
    public static void setIsHDPI(@NonNull AnnotationSession session, boolean isHdpi) {
        session.setIsHDPI(isHdpi);
    }
}
