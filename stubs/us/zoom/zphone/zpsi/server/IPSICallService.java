// Stand-in for the native phone engine's base of the partner (PSI) call services: the wrappers
// for the Avaya, Mitel and integration services hold the engine handle of their service and
// implement the calls below over it.
package us.zoom.zphone.zpsi.server;

public abstract class IPSICallService {
    protected final long mNativeHandler;

    protected IPSICallService(long nativeHandle) {
        this.mNativeHandler = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandler;
    }

    /** The engine handle of the call item with this id, 0 when there is none. */
    public abstract long getCallItemByCallId(String callId);

    /** The engine handle of the call item at this index, 0 when there is none. */
    public abstract long getCallItemByIndex(int index);

    /** Registers the service's callback sink with the engine. */
    public abstract void setListener();

    public abstract void removeListener();
}
