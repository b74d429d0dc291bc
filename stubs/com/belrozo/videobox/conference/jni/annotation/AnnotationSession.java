/*
 * Stand-in for the native annotation engine's session of one conference instance (JNI; the
 * engine's drawing library can't be had). It keeps the attendee-annotation flag that the share
 * code sets and reads back, and the shared screen's density; nothing is drawn, so there is no snapshot.
 */
package com.belrozo.videobox.conference.jni.annotation;

import android.graphics.Bitmap;

public class AnnotationSession {

    private boolean attendeeAnnotateDisable;
    private boolean hdpi;

    /** A session belongs to one conference instance type. */
    public AnnotationSession(int confInstType) {
    }

    public boolean getAttendeeAnnotateDisable() {
        return attendeeAnnotateDisable;
    }

    public void setAttendeeAnnotateDisable(boolean disable) {
        this.attendeeAnnotateDisable = disable;
    }

    /** Whether the shared screen is high-density: the engine scales the annotation strokes by it. */
    public boolean isHDPI() {
        return hdpi;
    }

    public void setIsHDPI(boolean hdpi) {
        this.hdpi = hdpi;
    }

    /** The drawn annotations as a bitmap; none are drawn on this stand-in. */
    public Bitmap getSnapshot() {
        return null;
    }
}
