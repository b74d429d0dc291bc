package us.zoom.zmsg.msgapp.model;

/**
 * What a chat surface allows: whether a session takes input and whether a chat type has
 * replies. Each messenger (team chat, meeting chat) answers from its own settings.
 */
public abstract class ChatOption {

    /**
     * What one session allows.
     */
    public static class SessionOption {

        private final boolean inputEnabled;

        public SessionOption(boolean inputEnabled) {
            this.inputEnabled = inputEnabled;
        }

        public boolean isInputEnabled() {
            return inputEnabled;
        }
    }

    public SessionOption getSessionOption(String sessionId, boolean isGroup) {
        return new SessionOption(isInputEnabled(sessionId, isGroup));
    }

    protected abstract boolean isInputEnabled(String sessionId, boolean isGroup);

    public abstract boolean isReplySupported(int chatType);

    /** Whether the session screens show the messaging connection's alerts (a meeting chat runs over the meeting's connection). */
    public boolean isConnectAlertEnabled() {
        return true;
    }

    /** The chat offers the GIF picker. */
    public boolean isGiphyEnabled() {
        return true;
    }
}
