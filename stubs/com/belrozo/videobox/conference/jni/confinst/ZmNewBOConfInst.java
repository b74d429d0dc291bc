/*
 * Stand-in for the native conference engine's new breakout-room instance (JNI; the engine can't be had).
 * One per process, of conference instance type 5.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The new breakout-room instance (type 5). */
public class ZmNewBOConfInst extends ZmBaseConfInst {

    private static final ZmNewBOConfInst INSTANCE = new ZmNewBOConfInst();

    private ZmNewBOConfInst() {
        super(5);
    }

    public static ZmNewBOConfInst getInstance() {
        return INSTANCE;
    }
}
