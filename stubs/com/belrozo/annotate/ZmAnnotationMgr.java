/*
 * Stand-in for the native annotation engine's manager of annotation sessions (JNI; the engine's
 * drawing library can't be had). No annotation session is opened on this stand-in, so there is none
 * to close.
 */
package com.belrozo.annotate;

public final class ZmAnnotationMgr {

    private ZmAnnotationMgr() {
    }

    /** The open annotation session of the meeting's share, or null; none is opened here. */
    public static ZmAnnotationInstance getInstance() {
        return null;
    }

    /** Closes the annotation session of that type (0: the meeting's share). */
    public static void clearInstance(int type) {
    }
}
