package us.zoom.zmsg.ptapp.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the native messaging engine's deep link callback sink (one per process): the
 * engine answers its link requests (invite links, ...) through the listeners added here. The
 * stand-in has no link server, so the engine never answers; the listeners the code adds are kept
 * and get whatever is delivered to them.
 */
public class DeepLinkV2ManagerUI {
    private static final DeepLinkV2ManagerUI INSTANCE = new DeepLinkV2ManagerUI();

    private final List<DeepLinkV2ManagerUIListener> listeners = new CopyOnWriteArrayList<>();

    /** Receives the engine's answers to link requests; each callback does nothing unless overridden. */
    public abstract static class DeepLinkV2ManagerUIListener {
        /** A channel's invite link was made (empty on failure), valid for expiration seconds; errorCode 0: made. */
        public void onInviteLinkCreated(String inviteLink, long expiration, int errorCode) {
        }

        /** A channel's invite link was made anew (null on failure), valid for expiration seconds. */
        public void onResetInviteLink(String inviteLink, long expiration, int errorCode) {
        }

        /** The user's link to a direct chat with them was made (null on failure); resultCode 0: made. */
        public void onMake1to1LinkCallback(String link, int resultCode) {
        }

        /** The answer to a request to join a channel (status 0: sent to its admins). */
        public void onJoinRequestCallback(String requestId, int status) {
        }

        /** The answer to a request to join a channel through its invite link (status, and the server's code). */
        public void onJoinRequestV2Callback(String requestId, int status, int code) {
        }
    }

    /** Receives the engine's answers to link decoding (DeepLinkV2Manager.decodeLink). */
    public interface IDeepLinkV2ManagerUIDecodeListener {
        /**
         * A link was decoded (status 0) into what it points at: the chat's jid, the meeting's short
         * id and password, its start time, the message's entity id and sequence number.
         */
        void onDecodeCallback(String requestId, String shortID, String jid, String password, long startTime,
                int status, boolean hasCode, String entityId, long sequenceNumber);
    }

    private final List<IDeepLinkV2ManagerUIDecodeListener> decodeListeners = new CopyOnWriteArrayList<>();

    public void addDecodeListener(IDeepLinkV2ManagerUIDecodeListener listener) {
        if (listener != null && !decodeListeners.contains(listener)) {
            decodeListeners.add(listener);
        }
    }

    public void removeDecodeListener(IDeepLinkV2ManagerUIDecodeListener listener) {
        decodeListeners.remove(listener);
    }

    /** Delivers the engine's answer to a link decoding to every decode listener. */
    public void onDecodeCallback(String requestId, String shortID, String jid, String password, long startTime,
            int status, boolean hasCode, String entityId, long sequenceNumber) {
        for (IDeepLinkV2ManagerUIDecodeListener listener : decodeListeners) {
            listener.onDecodeCallback(requestId, shortID, jid, password, startTime, status, hasCode, entityId, sequenceNumber);
        }
    }

    /** Delivers the answer to a channel join request to every listener. */
    public void onJoinRequestCallback(String requestId, int status) {
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.onJoinRequestCallback(requestId, status);
        }
    }

    /** Delivers the answer to a channel join request through an invite link to every listener. */
    public void onJoinRequestV2Callback(String requestId, int status, int code) {
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.onJoinRequestV2Callback(requestId, status, code);
        }
    }

    public static DeepLinkV2ManagerUI getInstance() {
        return INSTANCE;
    }

    public void addListener(DeepLinkV2ManagerUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DeepLinkV2ManagerUIListener listener) {
        listeners.remove(listener);
    }

    /** Delivers the engine's answer to an invite link request to every listener. */
    public void onInviteLinkCreated(String inviteLink, long expiration, int errorCode) {
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.onInviteLinkCreated(inviteLink, expiration, errorCode);
        }
    }

    /** Delivers the engine's answer to an invite link reset to every listener. */
    public void onResetInviteLink(String inviteLink, long expiration, int errorCode) {
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.onResetInviteLink(inviteLink, expiration, errorCode);
        }
    }

    /** Delivers the engine's answer to a direct chat link request to every listener. */
    public void onMake1to1LinkCallback(String link, int resultCode) {
        for (DeepLinkV2ManagerUIListener listener : listeners) {
            listener.onMake1to1LinkCallback(link, resultCode);
        }
    }
}
