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

    public ZoomMessage(String messageId, String senderJid, String body, long serverSideTime) {
        this(messageId, senderJid, body, serverSideTime, 0);
    }

    public ZoomMessage(String messageId, String senderJid, String body, long serverSideTime, int messageType) {
        this.messageId = messageId;
        this.senderJid = senderJid;
        this.body = body;
        this.serverSideTime = serverSideTime;
        this.messageType = messageType;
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

    /** The stand-in keeps flat sessions: no message is a reply in a thread. */
    public boolean isComment() {
        return false;
    }

    public String getThreadID() {
        return null;
    }

    public long getThreadTime() {
        return 0;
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
}
