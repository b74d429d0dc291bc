// Stand-in for the native phone engine's partner PBX (PSI) call log sink
// (IPSICallLogServiceListenerUI). The engine reports call log changes (mode, an entry added,
// entries updated or deleted) to the listeners kept here, and the code tells them through
// OnNotifyCallHistoryUpdated that the shown log should be read again; without the engine the sink
// gets a local handle and keeps its listeners.
package us.zoom.zphone.zpsi.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.core.interfaces.IListener;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPSICallLogServiceListenerUI extends ISIPBaseListenerUI {
    private static IPSICallLogServiceListenerUI instance;

    public static synchronized IPSICallLogServiceListenerUI getInstance() {
        if (instance == null) {
            instance = new IPSICallLogServiceListenerUI();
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

    /** The call log events; each has an empty default. */
    public interface IPSICallLogServiceListener extends IListener {
        default void onCallLogModeChanged(int mode) {}

        default void onCallHistoryAdded(PhoneProtos.CallHistoryProto proto) {}

        default void onCallHistoriesUpdated(List<PhoneProtos.CallHistoryProto> protoList) {}

        default void onCallHistoriesDeleted(int action, List<PhoneProtos.DeleteCallHistoryInput> inputs) {}

        /** The log changed: read it again. */
        default void onNotifyCallHistoryUpdated() {}
    }

    public void OnNotifyCallHistoryUpdated() {
        for (ListenerArrayProvider l : mListenerList.getAll()) {
            if (l instanceof IPSICallLogServiceListener) {
                ((IPSICallLogServiceListener) l).onNotifyCallHistoryUpdated();
            }
        }
    }
}
