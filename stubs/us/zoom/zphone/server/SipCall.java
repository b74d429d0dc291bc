// Stand-in for the native phone engine's call item (the engine's SIP call object that the call
// manager hands out by call id). Here it keeps the values it is made with.
package us.zoom.zphone.server;

public class SipCall {
    private final String callId;
    private final int callType;
    private final boolean incomingCall;
    private final boolean emergency;
    private boolean active;
    private int callPriority;
    private long callOptions;

    public SipCall(String callId, int callType, boolean incomingCall, boolean emergency) {
        this.callId = callId;
        this.callType = callType;
        this.incomingCall = incomingCall;
        this.emergency = emergency;
    }

    public String getCallId() {
        return callId;
    }

    public int getCallType() {
        return callType;
    }

    public boolean isIncomingCall() {
        return incomingCall;
    }

    public boolean isEmergency() {
        return emergency;
    }

    /** Whether the call is connected (talking or on hold), as opposed to ringing or ended. */
    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    /** The call's option bits, as the engine reports them (see CallOptionUtils). */
    public synchronized long getCallOptions() {
        return callOptions;
    }

    public synchronized void setCallOptions(long callOptions) {
        this.callOptions = callOptions;
    }

    /** The call's queue priority as the engine reports it; 0 when the call has none. */
    public synchronized int getCallPriority() {
        return callPriority;
    }

    public synchronized void setCallPriority(int callPriority) {
        this.callPriority = callPriority;
    }
}
