// Stand-in for the native phone engine's Avaya feature button sink
// (IAvayaFeatureButtonServiceListenerUI). The engine reports the user's button module to the
// listeners kept here (all buttons cleared, a new list of buttons); without the engine the sink
// gets a local handle and keeps its listeners.
package us.zoom.zphone.zpsi.server.avaya;

import java.util.List;

import us.zoom.core.interfaces.IListener;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IAvayaFeatureButtonServiceListenerUI extends ISIPBaseListenerUI {
    private static IAvayaFeatureButtonServiceListenerUI instance;

    public static synchronized IAvayaFeatureButtonServiceListenerUI getInstance() {
        if (instance == null) {
            instance = new IAvayaFeatureButtonServiceListenerUI();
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

    /** A listener that handles only the events it overrides. */
    public static class CallServiceListenerAdapter implements IListener {
        public void OnClearAll() {}

        public void OnButtonsUpdated(List<IFNUButton> buttons) {}
    }

    public void OnClearAll() {
        for (ListenerArrayProvider l : mListenerList.getAll()) {
            if (l instanceof CallServiceListenerAdapter) {
                ((CallServiceListenerAdapter) l).OnClearAll();
            }
        }
    }

    public void OnButtonsUpdated(List<IFNUButton> buttons) {
        for (ListenerArrayProvider l : mListenerList.getAll()) {
            if (l instanceof CallServiceListenerAdapter) {
                ((CallServiceListenerAdapter) l).OnButtonsUpdated(buttons);
            }
        }
    }
}
