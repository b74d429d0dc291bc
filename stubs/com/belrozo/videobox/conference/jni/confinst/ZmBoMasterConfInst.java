/*
 * Stand-in for the native conference engine's breakout-room master instance (JNI; the engine can't be had).
 * One per process, of conference instance type 2.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The breakout-room master instance (type 2). */
public class ZmBoMasterConfInst extends ZmBaseConfInst {

    private static final ZmBoMasterConfInst INSTANCE = new ZmBoMasterConfInst();

    private ZmBoMasterConfInst() {
        super(2);
    }

    public static ZmBoMasterConfInst getInstance() {
        return INSTANCE;
    }

    /** The users of the master (main) conference, as this instance holds them. */
    public com.belrozo.videobox.confapp.CmmUserList getMasterConfUserList() {
        return getUserList();
    }
}
