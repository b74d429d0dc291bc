// Stand-in for the native phone engine's call event sink (SIPCallEventListenerUI). The engine tells
// the listeners kept here when the cloud PBX service becomes active or inactive for the account;
// without the engine a change reaches them only when one is reported through
// onPBXServiceActivated / onPBXServiceDeactivated.
package us.zoom.zphone.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SIPCallEventListenerUI {
    private static final SIPCallEventListenerUI instance = new SIPCallEventListenerUI();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static SIPCallEventListenerUI getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void onPBXServiceActivated() {
        for (Listener listener : listeners) {
            listener.onPBXServiceActivated();
        }
    }

    public void onPBXServiceDeactivated() {
        for (Listener listener : listeners) {
            listener.onPBXServiceDeactivated();
        }
    }

    public interface Listener {
        void onPBXServiceActivated();

        void onPBXServiceDeactivated();
    }

    /** A listener that handles only the events it overrides. */
    public static class SimpleListener implements Listener {
        @Override
        public void onPBXServiceActivated() {
        }

        @Override
        public void onPBXServiceDeactivated() {
        }
    }
}
