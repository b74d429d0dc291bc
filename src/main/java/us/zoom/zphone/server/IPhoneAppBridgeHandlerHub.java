/*
 * Bridges the app to a native handler hub identified by a handle. It forwards typed events
 * carrying two strings, and it registers and unregisters the process-wide phone service action
 * handler singleton through its native handler. A handle of 0 disables every operation:
 * notifyEvent returns false and the init and uninit calls do nothing.
 */
package us.zoom.zphone.server;

public final class IPhoneAppBridgeHandlerHub {
    public static final int DEFAULT_HANDLE = 0;
    private final long nativeHandle;

    public IPhoneAppBridgeHandlerHub(long handle) {
        this.nativeHandle = handle;
    }

    private final native boolean initPhoneServiceActionHandlerImpl(
            long handle,
            long requestHandle);

    private final native boolean notifyEventImpl(long handle, int type, String s1, String s2);

    private final native boolean unInitPhoneServiceActionHandlerImpl(long handle, long requestHandle);

    public final boolean notifyEvent(int type, String s1, String s2) {
        // Both strings must be non-null. getClass() throws NullPointerException before the handle
        // is checked.
        s1.getClass();
        s2.getClass();
        return this.nativeHandle != 0 && notifyEventImpl(this.nativeHandle, type, s1, s2);
    }

    public final void initPhoneServiceActionHandler() {
        if (this.nativeHandle != 0) {
            ISIPBaseListenerUI listener =
                    PhoneServiceIActionHandlerUI.Companion.getInstance();
            // The handler is registered only if the listener is already initialized or init()
            // returns nonzero. The boolean returned by the native registration is ignored.
            if (listener.initialized() || listener.init() != 0) {
                this.initPhoneServiceActionHandlerImpl(this.nativeHandle, listener.getMNativeHandler());
            }
        }
    }

    public final void uninitPhoneServiceActionHandler() {
        if (this.nativeHandle != 0) {
            PhoneServiceIActionHandlerUI listener =
                    PhoneServiceIActionHandlerUI.Companion.getInstance();
            if (listener.initialized()) {
                // The hub is unregistered using the listener's current native handler before that
                // listener is uninitialized. This is skipped entirely if the listener was never
                // initialized.
                this.unInitPhoneServiceActionHandlerImpl(this.nativeHandle, listener.getMNativeHandler());
                listener.nativeUninit();
            }
        }
    }

    public final long getNativeHandle() {
        return this.nativeHandle;
    }
}
