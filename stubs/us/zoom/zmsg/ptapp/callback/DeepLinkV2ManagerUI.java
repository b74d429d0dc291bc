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
