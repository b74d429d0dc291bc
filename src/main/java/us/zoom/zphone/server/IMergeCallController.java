/*
 * Wraps a native merge-call controller identified by a handle. A handle of 0 turns every operation
 * into a no-op, and mergeCall then returns false. The listener is a process-wide singleton.
 * initListener registers its native handler with the controller, and uninitListener detaches it
 * and tears it down.
 */
package us.zoom.zphone.server;

public final class IMergeCallController {
    public static final int DEFAULT_HANDLE = 0;
    private final long nativeHandle;

    public IMergeCallController(long handle) {
        this.nativeHandle = handle;
    }

    private final native void clearListenerImpl(long handle);

    private final native boolean mergeCallImpl(
            long handle,
            String callId1,
            String callId2);

    private final native void setListenerImpl(long handle, long listenerHandle);

    public final boolean mergeCall(String callId1, String callId2) {
        // getClass() throws NullPointerException for a null id, and it does so before the handle
        // is checked, even when the handle is 0.
        callId1.getClass();
        callId2.getClass();
        return this.nativeHandle != 0 && mergeCallImpl(this.nativeHandle, callId1, callId2);
    }

    public final void initListener() {
        if (this.nativeHandle != 0) {
            ISIPBaseListenerUI listener = IMergeCallControllerListenerUI.Companion.getInstance();
            // The listener is bound only if it is already initialized or init() returns nonzero.
            // Otherwise the native controller gets no listener and nothing is reported.
            if (listener.initialized() || listener.init() != 0) {
                this.setListenerImpl(this.nativeHandle, listener.getMNativeHandler());
            }
        }
    }

    public final void uninitListener() {
        if (this.nativeHandle != 0) {
            IMergeCallControllerListenerUI listener = IMergeCallControllerListenerUI.Companion.getInstance();
            if (listener.initialized()) {
                // The listener is detached from the controller first and only then uninitialized
                // natively. This whole step is skipped if the listener was never initialized.
                this.clearListenerImpl(this.nativeHandle);
                listener.nativeUninit();
            }
        }
    }
}
