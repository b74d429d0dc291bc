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
        private final boolean presenceVisible;

        public SessionOption(boolean inputEnabled) {
            this(inputEnabled, true);
        }

        public SessionOption(boolean inputEnabled, boolean presenceVisible) {
            this.inputEnabled = inputEnabled;
            this.presenceVisible = presenceVisible;
        }

        public boolean isInputEnabled() {
            return inputEnabled;
        }

        /** The session's contacts show their presence. */
        public boolean isPresenceVisible() {
            return presenceVisible;
        }
    }

    public SessionOption getSessionOption(String sessionId, boolean isGroup) {
        return new SessionOption(isInputEnabled(sessionId, isGroup), isPresenceVisible(sessionId, isGroup));
    }

    protected abstract boolean isInputEnabled(String sessionId, boolean isGroup);

    /** Presence is shown unless a messenger's chats hide it. */
    protected boolean isPresenceVisible(String sessionId, boolean isGroup) {
        return true;
    }

    public abstract boolean isReplySupported(int chatType);

    /** Whether the session screens show the messaging connection's alerts (a meeting chat runs over the meeting's connection). */
    public boolean isConnectAlertEnabled() {
        return true;
    }

    /** The chat offers the GIF picker. */
    public boolean isGiphyEnabled() {
        return true;
    }

    /**
     * A file of the chat (its path and extension) may be opened in another app: the messaging
     * context lets files be opened and some app on the device views files of that kind.
     */
    public boolean canOpenWithApp(String path, String extension, us.zoom.zmsg.msgapp.MessengerInstance messengerInst,
            android.content.Context context) {
        if (path == null || extension == null || extension.isEmpty() || messengerInst == null || !messengerInst.isFileOpenEnabled()) {
            return false;
        }
        return us.zoom.libtools.utils.ZmMimeTypeUtils.isOpenableFile(context, new java.io.File(path));
    }
}
