package us.zoom.zmsg.ptapp.trigger;

/**
 * Stand-in for what the native messaging engine answers to a send (an out-parameter of
 * ZoomMessenger.sendMessage): the new message's id, when it was sent, and the error code (0: sent).
 */
public class MessageResponseResult {
    private String messageId;
    private int errorCode;
    private long serverTime;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /** The message went out: it has an id and no error. */
    public boolean isSuccess() {
        return errorCode == 0 && messageId != null && !messageId.isEmpty();
    }
}
