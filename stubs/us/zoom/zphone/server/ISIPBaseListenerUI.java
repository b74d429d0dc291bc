// Stand-in for the native phone engine: the base of the engine's callback sinks (*SinkUI,
// *ListenerUI). The engine hands each sink a native handle and calls its On* methods; here a
// sink gets a local handle when the engine's library is not loaded, and keeps its listeners.
package us.zoom.zphone.server;

import java.util.concurrent.atomic.AtomicLong;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;

public abstract class ISIPBaseListenerUI {
    private static final AtomicLong LOCAL_HANDLES = new AtomicLong();

    protected long mNativeHandler;
    protected final ListenerRegistry mListenerList = new ListenerRegistry();

    /** Creates the engine side of the sink and returns its handle. */
    public abstract long nativeInit();

    /** Releases the engine side of the sink. */
    public abstract void nativeUninit();

    /** Binds the sink to the engine once; returns the handle, 0 when binding failed. */
    public synchronized long init() {
        if (!initialized()) {
            try {
                mNativeHandler = nativeInit();
            } catch (UnsatisfiedLinkError e) {
                mNativeHandler = LOCAL_HANDLES.incrementAndGet();
            }
        }
        return mNativeHandler;
    }

    public boolean initialized() {
        return mNativeHandler != 0;
    }

    public boolean isInitialized() {
        return initialized();
    }

    /** Unbinds the sink from the engine and drops its listeners. */
    public synchronized void release() {
        try {
            nativeUninit();
        } catch (UnsatisfiedLinkError e) {
            mNativeHandler = 0;
        }
        mListenerList.clear();
    }

    public long getMNativeHandler() {
        return mNativeHandler;
    }

    public void setMNativeHandler(long handle) {
        mNativeHandler = handle;
    }

    public ListenerRegistry getMListenerList() {
        return mListenerList;
    }

    /** Adds a listener once; the sink binds to the engine on its first listener. */
    public void addListener(ListenerArrayProvider listener) {
        if (listener == null) {
            return;
        }
        init();
        mListenerList.add(listener);
    }

    public void removeListener(ListenerArrayProvider listener) {
        mListenerList.remove(listener);
    }
}
