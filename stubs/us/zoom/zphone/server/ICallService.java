// Stand-in for the native phone engine's call service wrapper (ICallService): it holds the
// handle of a call service that the engine's module hands out.
package us.zoom.zphone.server;

public class ICallService {
    protected final long mNativeHandle;

    public ICallService(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /** The id of the phone user the service signed in; without the engine none is. */
    public String getCurrentUserId() {
        return null;
    }
}
