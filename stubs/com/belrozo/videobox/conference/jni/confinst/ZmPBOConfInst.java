/*
 * Stand-in for the native conference engine's personal breakout-room instance (JNI; the engine can't be had).
 * One per process, of conference instance type 8.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The personal breakout-room instance (type 8). */
public class ZmPBOConfInst extends ZmBaseConfInst {

    private static final ZmPBOConfInst INSTANCE = new ZmPBOConfInst();

    private ZmPBOConfInst() {
        super(8);
    }

    public static ZmPBOConfInst getInstance() {
        return INSTANCE;
    }
}
