/*
 * Wraps an int token that identifies a request; NONE is 0.
 */
package us.zoom.zmsg.message.send;

public class RequestToken {
    public RequestToken(int t) {
        this.token = t;
    }

    private final int token;
    public static final int NONE = 0;
    public final int getToken() {
        return this.token;
    }
}
