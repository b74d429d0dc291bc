/*
 * Exposes the current user's presence through a native handle and manages registration of the
 * shared presence UI callback singleton. initialize first initializes the callback, then registers
 * its native handle, then marks this object initialized. unInitialize runs the reverse order: it
 * unregisters, tears the callback down, then clears the flag. Both return early based on
 * isInitialized, so repeated calls do nothing until the opposite call runs. The presence getters,
 * setter and status update return 0, false or nothing when the handle is 0, and otherwise forward
 * to native code.
 */
package us.zoom.zmsg.ptapp.trigger;

import us.zoom.business.common.BaseInitializable;
import us.zoom.zmsg.ptapp.callback.ZoomPresenceUICallback;

public class ZoomPresenceHandler extends BaseInitializable {
    private static final String TAG = "ZoomPresenceHandler";
    private final long mNativeHandle;
    private final ZoomMessenger zoomMessenger;

    public ZoomPresenceHandler(long nativeHandle, ZoomMessenger zoomMessenger) {
        this.mNativeHandle = nativeHandle;
        this.zoomMessenger = zoomMessenger;
    }

    @Override
    public void initialize() {
        if (isInitialized()) {
            return;
        }
        ZoomPresenceUICallback callback = ZoomPresenceUICallback.getInstance();
        // The callback is initialized before its native handle is read for registration.
        callback.initialize();
        addUICallbackImpl(mNativeHandle, callback.getNativeHandle());
        super.initialize();
    }

    @Override
    public void unInitialize() {
        if (!isInitialized()) {
            return;
        }
        ZoomPresenceUICallback callback = ZoomPresenceUICallback.getInstance();
        // The callback is removed from the native side before its own unInitialize runs, the
        // mirror of the order in initialize.
        removeUICallbackImpl(mNativeHandle, callback.getNativeHandle());
        callback.unInitialize();
        super.unInitialize();
    }

    public int getMyPresence() {
        if (mNativeHandle == 0) {
            // 0 is returned for a missing handle, which callers cannot tell apart from a native
            // result of 0.
            return 0;
        }

        return getMyPresenceImpl(mNativeHandle);
    }

    public boolean setPresence(int presence) {
        if (mNativeHandle == 0) {
            return false;
        }
        return setPresenceImpl(mNativeHandle, presence);
    }

    public int getMyPresenceStatus() {
        if (mNativeHandle == 0) {
            return 0;
        }
        return getMyPresenceStatusImpl(mNativeHandle);
    }

    public void updateSelfOOOStatusMessage() {
        if (mNativeHandle == 0) {
            return;
        }
        updateSelfOOOStatusMessageImpl(mNativeHandle);
    }

    private native void addUICallbackImpl(long handle, long uiCallBackHandle);

    private native void removeUICallbackImpl(long handle, long uiCallBackHandle);

    private native int getMyPresenceImpl(long handle);

    private native boolean setPresenceImpl(long handle, int presence);

    private native int getMyPresenceStatusImpl(long handle);

    private native void updateSelfOOOStatusMessageImpl(long handle);

    @Override
    public String getTag() {
        return TAG;
    }
}
