// Stand-in for the native phone engine's base of the partner (PSI) call services: the wrappers
// for the Avaya, Mitel and integration services hold the engine handle of their service and
// implement the calls below over it.
package us.zoom.zphone.zpsi.server;

import us.zoom.zphone.server.ICallService;

public abstract class IPSICallService extends ICallService {
    protected final long mNativeHandler;

    protected IPSICallService(long nativeHandle) {
        super(nativeHandle);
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

    private boolean registered;
    private String pushTokenPackage;
    private String pushToken;

    private long lastRegistrationTime;

    /** Registers the user's line with the partner PBX; the engine answers through the sinks. */
    public synchronized void register() {
        registered = true;
        lastRegistrationTime = System.currentTimeMillis() / 1000L;
    }

    /** When the line last registered, in seconds; 0 while it never did. */
    public synchronized long getLastRegistrationTime() {
        return lastRegistrationTime;
    }

    public synchronized void unregister() {
        registered = false;
    }

    /** A fresh registration of the line: the same as unregister, then register. */
    public synchronized void restart() {
        unregister();
        register();
    }

    public synchronized boolean isRegistered() {
        return registered;
    }

    /** The app's push token, for the partner PBX to wake this device on an incoming call. */
    public synchronized void setPushToken(String packageName, String token) {
        pushTokenPackage = packageName;
        pushToken = token;
    }
}
