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

    public boolean isOutgoingCall() {
        return !incomingCall;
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

    /** The engine's monitor info of this call (someone listens, whispers or barges in), null when none. */
    public us.zoom.zphone.zpbx.monitor.CallMonitorItem getMonitorInfo() {
        return SipCallItemRegistry.getInstance().getMonitor(callId);
    }

    private String lineId;

    /** The id of the line the call is on, as the engine reports it; null before. */
    public synchronized String getLineId() {
        return lineId;
    }

    public synchronized void setLineId(String lineId) {
        this.lineId = lineId;
    }

    private int callStatus;
    private long callStartTime;

    /** When the call connected (its first status 12), in seconds since 1970; 0 before. */
    public synchronized long getCallStartTime() {
        return callStartTime;
    }

    /** The call's status as the engine last reported it (OnCallStatusUpdate); 0 before any report. */
    public synchronized int getCallStatus() {
        return callStatus;
    }

    public synchronized void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
        if (callStatus == 12 && callStartTime == 0) {
            callStartTime = System.currentTimeMillis() / 1000L;
        }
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

    private String sid;
    private String peerNumber;
    private String peerName;
    private int state;

    /** The id the call had before the engine gave it its call id (a pushed call's id); null when none. */
    public synchronized String getSid() {
        return sid;
    }

    public synchronized void setSid(String sid) {
        this.sid = sid;
    }

    /** The other party's number and name. */
    public synchronized String getPeerNumber() {
        return peerNumber;
    }

    public synchronized String getPeerName() {
        return peerName;
    }

    public synchronized void setPeer(String peerNumber, String peerName) {
        this.peerNumber = peerNumber;
        this.peerName = peerName;
    }

    /** The call's answer state: 0 while an incoming call waits to be answered. */
    public synchronized int getState() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    private String traceId;
    private String relatedCallId;
    private com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallWarmTransferInfoProto warmTransferInfo;
    private boolean hangupAllowed = true;

    /** The id by which other apps controlling the call name it (their commands' trace id). */
    public synchronized String getTraceId() {
        return traceId;
    }

    public synchronized void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /** The other call of a warm transfer this call takes part in; null when none. */
    public synchronized String getRelatedCallId() {
        return relatedCallId;
    }

    /** The warm transfer this call takes part in (its other call, whether this one started it); null when none. */
    public synchronized com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallWarmTransferInfoProto getWarmTransferInfo() {
        return warmTransferInfo;
    }

    public synchronized void setWarmTransferInfo(com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallWarmTransferInfoProto info) {
        warmTransferInfo = info;
        relatedCallId = info == null ? null : info.getRelatedCallid();
    }

    /** Whether the call may be ended from this device, as the engine reports it. */
    public synchronized boolean canHangup() {
        return hangupAllowed;
    }

    public synchronized void setHangupAllowed(boolean hangupAllowed) {
        this.hangupAllowed = hangupAllowed;
    }
}
