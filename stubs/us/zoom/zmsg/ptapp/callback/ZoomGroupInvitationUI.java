package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's channel invitations callback sink: the engine is not
 * here, so init() marks the sink ready without a native handle and no event ever arrives; the
 * listeners that the code adds are kept and can be read back.
 */
public class ZoomGroupInvitationUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's channel invitations events. */
    public interface IZoomGroupInvitationUIListener extends ListenerArrayProvider {
        /** A channel's preview arrived (the answer to ZoomMessenger.fetchPreviewGroupInfo, by its request id). */
        default void Notify_PreviewGroupInfoReceived(com.belrozo.videobox.ptapp.IMProtos.PrevewGroupInfo previewGroupInfo) {
        }
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleZoomGroupInvitationUIListener implements IZoomGroupInvitationUIListener {
    }

    public ZoomGroupInvitationUI(MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    public MessengerInstance getMessengerInstance() {
        return messengerInstance;
    }

    public void init() {
        ready = true;
    }

    public boolean initialized() {
        return ready;
    }

    public void addListener(IZoomGroupInvitationUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomGroupInvitationUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }

    /** Delivers a channel's preview to every listener. */
    public void notifyPreviewGroupInfoReceived(com.belrozo.videobox.ptapp.IMProtos.PrevewGroupInfo previewGroupInfo) {
        for (ListenerArrayProvider listener : listeners.getAll()) {
            ((IZoomGroupInvitationUIListener) listener).Notify_PreviewGroupInfoReceived(previewGroupInfo);
        }
    }
}
