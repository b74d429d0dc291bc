package us.zoom.zmsg.ptapp.jnibean;

/**
 * Stand-in for the native messaging engine: one message of a session, as the engine stores it
 * once it is sent or received.
 */
public class ZoomMessage {
    private final String messageId;
    private final String senderJid;
    private final String body;
    private final long serverSideTime;
    private final int messageType;
    /** For a reply: the message that starts its thread, and that message's server time. */
    private final String threadId;
    private final long threadTime;

    public ZoomMessage(String messageId, String senderJid, String body, long serverSideTime) {
        this(messageId, senderJid, body, serverSideTime, 0);
    }

    public ZoomMessage(String messageId, String senderJid, String body, long serverSideTime, int messageType) {
        this(messageId, senderJid, body, serverSideTime, messageType, null, 0);
    }

    /** A reply in the thread that the message threadId (sent at threadTime) starts. */
    public ZoomMessage(String messageId, String senderJid, String body, long serverSideTime, int messageType,
            String threadId, long threadTime) {
        this.messageId = messageId;
        this.senderJid = senderJid;
        this.body = body;
        this.serverSideTime = serverSideTime;
        this.messageType = messageType;
        this.threadId = threadId;
        this.threadTime = threadTime;
    }

    public String getMessageID() {
        return messageId;
    }

    public String getSenderID() {
        return senderJid;
    }

    public CharSequence getBody() {
        return body;
    }

    public long getServerSideTime() {
        return serverSideTime;
    }

    /** Text messages are type 0; system notices carry the type they were inserted with. */
    public int getMessageType() {
        return messageType;
    }

    /** A kept message stands in its session, so the thread it starts exists. */
    public boolean isNotExistThread() {
        return false;
    }

    /** Messages are not deleted from the kept sessions. */
    public boolean IsDeletedThread() {
        return false;
    }

    /** 0: every kept message is of a type this client shows. */
    public int getPMCUnsupportMessageType() {
        return 0;
    }

    /** Only messages of types older clients can't show carry the prompt; text has none. */
    public boolean isNeedBackwardCompatibilityPrompt() {
        return false;
    }

    public String getBackwardCompatibilityPromptText() {
        return "";
    }

    /** A reply in another message's thread. */
    public boolean isComment() {
        return threadId != null;
    }

    /** The message that starts the thread this reply is in; null for a message that is no reply. */
    public String getThreadID() {
        return threadId;
    }

    public long getThreadTime() {
        return threadTime;
    }

    /** Every kept message was stored when sent or received, none while offline. */
    public boolean isOfflineMessage() {
        return false;
    }

    /** 0: the thread is not stored in the cloud. */
    public int commentThreadCloudStoreState() {
        return 0;
    }

    /** The local copy of the message's file at that index; kept messages carry no files. */
    public String getLocalFilePath(int fileIndex) {
        return null;
    }

    /**
     * Starts downloading the message's file at that index; whether a download started. The
     * stand-in has no file server, so none starts.
     */
    public boolean downloadFile(int fileIndex) {
        return false;
    }
}
