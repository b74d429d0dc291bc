package us.zoom.zphone.zpbx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.zphone.server.NosSIPCallItem;
import us.zoom.zphone.server.SipCallStateNotifier;

/**
 * The phone call that arrived by push notification (NOS) and rings before the call itself reaches
 * the engine: the push handling keeps its item here until the call is answered or goes away.
 */
public class CmmSIPNosManager {
    private static final CmmSIPNosManager INSTANCE = new CmmSIPNosManager();

    private NosSIPCallItem nosSIPCallItem;
    private final List<SipCallStateNotifier.SimpleStateListener> stateListeners = new CopyOnWriteArrayList<>();

    public static CmmSIPNosManager getInstance() {
        return INSTANCE;
    }

    /** The ringing push call's item; null when no push call rings. */
    public synchronized NosSIPCallItem getNosSIPCallItem() {
        return nosSIPCallItem;
    }

    /** Keeps the ringing push call's item (null: none rings) and tells the listeners. */
    public void setNosSIPCallItem(NosSIPCallItem item) {
        synchronized (this) {
            nosSIPCallItem = item;
        }
        for (SipCallStateNotifier.SimpleStateListener listener : stateListeners) {
            listener.onCallStateChanged();
        }
    }

    /** Adds a listener told when the ringing push call changes (it rings, is answered or goes away); one listener is kept once. */
    public void addStateListener(SipCallStateNotifier.SimpleStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(SipCallStateNotifier.SimpleStateListener listener) {
        stateListeners.remove(listener);
    }
}
