// Stand-in for the native phone engine's incoming call item that arrives by push notification
// (NOS) before the call itself reaches the engine. Here it keeps the values it is given.
package us.zoom.zphone.server;

public class NosSIPCallItem {
    private long callOptions;

    /** The call's option bits, as the push carries them (see CallOptionUtils). */
    public long getCallOptions() {
        return callOptions;
    }

    public void setCallOptions(long callOptions) {
        this.callOptions = callOptions;
    }
}
