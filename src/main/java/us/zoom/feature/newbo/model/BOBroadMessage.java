/*
 * Immutable value pairing a broadcast message's text with the unique index of the user who sent
 * it; toString formats both for logs.
 */
package us.zoom.feature.newbo.model;

public class BOBroadMessage {

    private final String message;

    private final long uniqIndexWhoSend;

    public BOBroadMessage(String message, long uniqIndexWhoSend) {
        this.message = message;
        this.uniqIndexWhoSend = uniqIndexWhoSend;
    }

    public String getMessage() {
        return message;
    }

    public long getUniqIndexWhoSend() {
        return uniqIndexWhoSend;
    }

    @Override
    public String toString() {
        return "ZmBOBroadMessage{" +
                "message='" + message + '\'' +
                ", uniqIndexWhoSend=" + uniqIndexWhoSend +
                '}';
    }
}
