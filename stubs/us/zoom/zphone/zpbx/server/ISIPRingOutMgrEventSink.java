// Stand-in for the native phone engine's ring-out event sink: the engine reports each ring-out
// session's status (a RingOutStatus message) here and the sink passes it to its listeners;
// without the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class ISIPRingOutMgrEventSink extends ISIPBaseListenerUI {
    private static ISIPRingOutMgrEventSink instance;

    public static synchronized ISIPRingOutMgrEventSink getInstance() {
        if (instance == null) {
            instance = new ISIPRingOutMgrEventSink();
        }
        return instance;
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handle);

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        if (initialized()) {
            long handle = getMNativeHandler();
            setMNativeHandler(0);
            nativeUninitImpl(handle);
        }
    }

    /** Called by the engine with a serialized RingOutStatus; a payload that does not parse is dropped. */
    public void OnRingOutStatusChanged(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        PhoneProtos.RingOutStatus status;
        try {
            status = PhoneProtos.RingOutStatus.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return;
        }
        for (ListenerArrayProvider listener : getMListenerList().getAll()) {
            if (listener instanceof Listener) {
                ((Listener) listener).onRingOutStatusChanged(status);
            }
        }
    }

    /** Receives the status of ring-out sessions. */
    public interface Listener extends ListenerArrayProvider {
        void onRingOutStatusChanged(PhoneProtos.RingOutStatus status);
    }
}
