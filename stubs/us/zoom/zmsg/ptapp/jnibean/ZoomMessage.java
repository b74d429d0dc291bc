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
}
