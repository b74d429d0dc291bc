/*
 * Stand-in for the native engine's PS module manager (JNI; the engine can't be had). The stand-in loads no PS module,
 * so it has no render manager: the PS renderer then does nothing and reports that nothing was made.
 */
package us.zoom.common.ps.jnibridge;

public final class PSMgr {

    public static final PSMgr INSTANCE = new PSMgr();

    private PSMgr() {
    }

    /** The PS module's render manager; none (null) while the module is not loaded, as here. */
    public PSRenderMgr getPSRenderMgr() {
        return null;
    }
}
