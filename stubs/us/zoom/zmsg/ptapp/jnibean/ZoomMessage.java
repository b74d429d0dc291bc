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

    public ZoomMessage(String messageId, String senderJid, String body, long serverSideTime) {
        this.messageId = messageId;
        this.senderJid = senderJid;
        this.body = body;
        this.serverSideTime = serverSideTime;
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

    /** The engine here keeps plain text messages only: type 0. */
    public int getMessageType() {
        return 0;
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
}
