/*
 * Stand-in for the native conference engine's green-room instance (JNI; the engine can't be had).
 * One per process, of conference instance type 4.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The green-room instance (type 4). */
public class ZmGRConfInst extends ZmBaseConfInst {

    private static final ZmGRConfInst INSTANCE = new ZmGRConfInst();

    private ZmGRConfInst() {
        super(4);
    }

    public static ZmGRConfInst getInstance() {
        return INSTANCE;
    }
}
