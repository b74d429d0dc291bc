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

    private int callStatus;

    /** The call's status as the engine last reported it (OnCallStatusUpdate); 0 before any report. */
    public synchronized int getCallStatus() {
        return callStatus;
    }

    public synchronized void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    private com.belrozo.videobox.ptapp.PhoneProtos.CmmLiveTranscriptionProto liveTranscription;

    /** The call's live transcription (its language), null while the call is not transcribed. */
    public synchronized com.belrozo.videobox.ptapp.PhoneProtos.CmmLiveTranscriptionProto getLiveTranscription() {
        return liveTranscription;
    }

    public synchronized void setLiveTranscription(com.belrozo.videobox.ptapp.PhoneProtos.CmmLiveTranscriptionProto liveTranscription) {
        this.liveTranscription = liveTranscription;
    }

    private boolean conference;
    private int conferenceType;
    private final java.util.List<String> memberIds = new java.util.ArrayList<>();

    /** Whether the call is a conference (several calls merged into this one). */
    public synchronized boolean isConference() {
        return conference;
    }

    /** The conference's type as the engine reports it (0: calls merged on this device). */
    public synchronized int getType() {
        return conferenceType;
    }

    /** How many member calls the conference holds; 0 for a plain call. */
    public synchronized int getMemberCount() {
        return memberIds.size();
    }

    /** The call id of the conference's member at index, null when out of range. */
    public synchronized String getMemberId(int index) {
        return index >= 0 && index < memberIds.size() ? memberIds.get(index) : null;
    }

    /** The engine made the call a conference of the given type over these member calls. */
    public synchronized void setConference(int type, java.util.List<String> members) {
        conference = true;
        conferenceType = type;
        memberIds.clear();
        if (members != null) {
            memberIds.addAll(members);
        }
    }

    private us.zoom.zphone.zpbx.conference.ConferenceNode conferenceNode;

    /** The engine's participant list of the conference; null while the call is no conference of participants. */
    public synchronized us.zoom.zphone.zpbx.conference.ConferenceNode getConferenceNode() {
        return conferenceNode;
    }
}
