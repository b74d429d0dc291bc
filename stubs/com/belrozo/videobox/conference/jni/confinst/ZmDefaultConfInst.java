/*
 * Stand-in for the native conference engine's default conference instance (JNI; the engine can't be had).
 * The main meeting's instance (type 1), one per process.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The main meeting's conference instance. */
public class ZmDefaultConfInst extends ZmBaseConfInst implements IDefaultConfInst {

    private static final ZmDefaultConfInst INSTANCE = new ZmDefaultConfInst();

    private ZmDefaultConfInst() {
        super(1);
    }

    public static IDefaultConfInst getDefaultConfInst() {
        return INSTANCE;
    }

    public static IConfInst getBaseDefaultConfInst() {
        return INSTANCE;
    }
}
