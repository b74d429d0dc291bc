// Stand-in for the native phone engine's videomail sink (IPBXVideomailEventSinkUI). The engine reports
// finished uploads and sent greetings and videomails to the listeners kept here; without the engine
// the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.interfaces.IListener;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXVideomailEventSinkUI extends ISIPBaseListenerUI {
    private static IPBXVideomailEventSinkUI instance;

    public static synchronized IPBXVideomailEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXVideomailEventSinkUI();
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

    /** Reports a finished upload (errorType 0: done) to the listeners. */
    public void OnFileUploaded(PhoneProtos.IPBXUploadableProto proto, int errorType, int errorCode) {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof Listener) ((Listener) l).onFileUploaded(proto, errorType, errorCode);
        }
    }

    public void OnMyGreetingSent(long id, int errorType, int errorCode) {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof Listener) ((Listener) l).onMyGreetingSent(id, errorType, errorCode);
        }
    }

    public void OnVideomailSent(long id, int errorType, int errorCode) {
        for (ListenerArrayProvider l : getMListenerList().getAll()) {
            if (l instanceof Listener) ((Listener) l).onVideomailSent(id, errorType, errorCode);
        }
    }

    /** The videomail events the engine reports; each has an empty default. */
    public interface Listener extends IListener {
        default void onFileUploaded(PhoneProtos.IPBXUploadableProto proto, int errorType, int errorCode) {}
        default void onMyGreetingSent(long id, int errorType, int errorCode) {}
        default void onVideomailSent(long id, int errorType, int errorCode) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class SimpleListener implements Listener {
    }
}
