// Stand-in for the native phone engine's voicemail service sink (CmmVoicemailServiceSinkUI). The
// engine reports the answer to a request for the voicemail a call left to the listeners kept
// here; without the engine an answer reaches them only when one is reported through
// onRequestDoneForVoicemailByCallID.
package us.zoom.zphone.zpbx.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CmmVoicemailServiceSinkUI {
    private static final CmmVoicemailServiceSinkUI instance = new CmmVoicemailServiceSinkUI();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static CmmVoicemailServiceSinkUI getInstance() {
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

    /** The engine found (result 0) or missed the voicemail of the call for the request. */
    public void onRequestDoneForVoicemailByCallID(int result, String callId, String requestId) {
        for (Listener listener : listeners) {
            listener.onRequestDoneForVoicemailByCallID(result, callId, requestId);
        }
    }

    public interface Listener {
        void onRequestDoneForVoicemailByCallID(int result, String callId, String requestId);
    }

    /** A listener that handles only the events it overrides. */
    public static class SimpleListener implements Listener {
        @Override
        public void onRequestDoneForVoicemailByCallID(int result, String callId, String requestId) {
        }
    }
}
