package us.zoom.zmsg.ptapp.callback;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Stand-in for the native messaging engine's message card templates callback sink: the engine is
 * not here, so init() marks the sink ready without a native handle and no event ever arrives; the
 * listeners that the code adds are kept and can be read back.
 */
public class ZoomMessageTemplateUI {
    private final MessengerInstance messengerInstance;
    private final ListenerRegistry listeners = new ListenerRegistry();
    private boolean ready;

    /** Receives the engine's message card templates events. */
    public interface IZoomMessageTemplateUIListener extends ListenerArrayProvider {
        /** A chat app (robot) edited its message. */
        default void Notify_EditRobotMessage(String sessionId, String messageId) {
        }

        /** A chat app (robot) revoked its message. */
        default void Notify_RevokeRobotMessage(String sessionId, String messageId, String robotJid, String time) {
        }

        /** The answer to a select command of a message card. */
        default void Notify_SelectCommandResponse(boolean result, com.belrozo.videobox.ptapp.IMProtos.SelectParam param) {
        }

        /** The answers to a message card's check box, date picker, radio button, text area and time picker (eventId: the control). */
        default void notifyCheckBoxsCommandResponse(String sessionId, String messageId, String eventId, String requestId, boolean success) {
        }

        default void notifyDatepickerCommandResponse(String sessionId, String messageId, String eventId, String requestId, boolean success) {
        }

        default void notifyRadioButtonCommandResponse(String sessionId, String messageId, String eventId, String requestId, boolean success) {
        }

        default void notifyTextAreaCommandResponse(String sessionId, String messageId, String eventId, String requestId, boolean success) {
        }

        default void notifyTimepickerCommandResponse(String sessionId, String messageId, String eventId, String requestId, boolean success) {
        }

        /** The link preview (unfurl) message messageId was edited or revoked. */
        default void notify_EditLinkUnfuringMessage(String sessionId, String messageId) {
        }

        default void notify_RevokeLinkUnfuringMessage(String sessionId, String messageId) {
        }

        /** A sub-channel (thread) of the channel has an unread message. */
        default void notifySubChannelUnreadMsg(String sessionId, String threadId) {
        }
    }

    /** A listener that takes no event unless a subclass overrides it. */
    public static class SimpleZoomMessageTemplateUIListener implements IZoomMessageTemplateUIListener {
    }

    public ZoomMessageTemplateUI(MessengerInstance messengerInstance) {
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

    public void addListener(IZoomMessageTemplateUIListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IZoomMessageTemplateUIListener listener) {
        listeners.remove(listener);
    }

    public ListenerArrayProvider[] getListeners() {
        return listeners.getAll();
    }
}
