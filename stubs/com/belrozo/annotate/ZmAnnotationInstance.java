/*
 * Stand-in for the native annotation engine's open annotation session (JNI; the engine's drawing
 * library can't be had). ZmAnnotationMgr opens none on this stand-in.
 */
package com.belrozo.annotate;

import android.graphics.Bitmap;

public final class ZmAnnotationInstance {

    private final AnnoViewMgr annoViewMgr = new AnnoViewMgr();

    public AnnoViewMgr getAnnoViewMgr() {
        return annoViewMgr;
    }

    private final AnnoDataMgr annoDataMgr = new AnnoDataMgr();

    public AnnoDataMgr getAnnoDataMgr() {
        return annoDataMgr;
    }

    /** The session's annotation data and roles. */
    public static final class AnnoDataMgr {
        /** Whether this user presents the annotated share; no session is opened on this stand-in. */
        public boolean isPresenter() {
            return false;
        }

        /** Whether the annotated share is a whiteboard; no session is opened on this stand-in. */
        public boolean isWhiteboard() {
            return false;
        }
    }

    /** The session's drawing surface. */
    public static final class AnnoViewMgr {
        /** What has been drawn on the shared screen; nothing is drawn on this stand-in. */
        public Bitmap getInputBitmap() {
            return null;
        }
    }
}
