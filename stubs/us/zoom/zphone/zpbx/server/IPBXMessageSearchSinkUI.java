// Stand-in for the native phone engine's SMS search sink (IPBXMessageSearchSinkUI). The engine
// reports the results of SMS session, message and file searches to the listeners kept here; without
// the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXMessageSearchSinkUI extends ISIPBaseListenerUI {
    private static IPBXMessageSearchSinkUI instance;

    public static synchronized IPBXMessageSearchSinkUI getInstance() {
        if (instance == null) {
            instance = new IPBXMessageSearchSinkUI();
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

    public interface Listener extends IListener {
        default void onSessionFilesSearched(String clientJob, boolean success, List<String> sessionIds) {}

        /** The messages of a search in a session (searchId, the keyword searched for) came back. */
        default void onSearchMessageListResult(String sessionId, boolean success, String searchId, String keyword,
                PhoneProtos.PBXMessageList messageList) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class SimpleSearchSinkListener implements Listener {
    }
}
