package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's contact requests and external contacts callback sink:
 * the engine is not here, so init() marks the sink ready without a native handle and no event ever
 * arrives; the listeners that the code adds are kept and can be read back.
 */
public class ZoomMessengerExternalBuddyGroupUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's contact requests and external contacts events. */
    public static class ZoomMessengerExternalBuddyGroupUICallback implements ListenerArrayProvider {
        /** A contact invitation was deleted (result 1: the user canceled it). */
        public void On_ContactInvitaionDeleted(IMProtos.ContactInvitation invitation, int result) {
        }

        /** A contact invitation could not be sent (errorCode 4: the user is a contact already). */
        public void On_ContactInvitaionSentError(IMProtos.ContactInvitation invitation, int errorCode) {
        }

        /** A new contact invitation arrived unread. */
        public void On_ContactInvitationReceiveNewUnread() {
        }

        /** The fetch of pending contact requests with this request id ended (result 0: done). */
        public void On_FetchPendingContactRequests(String reqId, long result) {
        }

        /** A pending invitation changed: null old = added, null new = removed. */
        public void On_PendingContactInvitationStatusChanged(IMProtos.ContactInvitation oldInvitation, IMProtos.ContactInvitation newInvitation) {
        }
    }

    public ZoomMessengerExternalBuddyGroupUI(MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    public MessengerInstance getMessengerInstance() {
        return messengerInstance;
    }

    public void init() {
        ready = true;
    }

    public boolean isInitialized() {
        return ready;
    }

    public void addListener(ZoomMessengerExternalBuddyGroupUICallback listener) {
        listeners.add(listener);
    }

    public void removeListener(ZoomMessengerExternalBuddyGroupUICallback listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }

    /** The engine's handle of this sink: none, as init() makes no native sink (0). */
    public long getNativeHandle() {
        return 0L;
    }
}
