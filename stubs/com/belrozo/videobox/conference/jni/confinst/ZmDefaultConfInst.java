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

    /** Drops the main meeting's conference state at the end of the conference app. */
    public static void clearInstance() {
        INSTANCE.releaseConfResource();
        INSTANCE.zappEntryEnabled = false;
        INSTANCE.zappEnableState = 0;
    }

    private boolean zappEntryEnabled;
    private int zappEnableState;

    @Override
    public boolean isEanbleZappEntry() {
        return zappEntryEnabled;
    }

    public void setZappEntryEnabled(boolean enabled) {
        zappEntryEnabled = enabled;
    }

    @Override
    public int getZappEnableState() {
        return zappEnableState;
    }

    public void setZappEnableState(int state) {
        zappEnableState = state;
    }

    @Override
    public com.belrozo.videobox.confapp.CmmConfAppMgr getConfAppMgr() {
        return com.belrozo.videobox.confapp.CmmConfAppMgr.getInstance();
    }
}
