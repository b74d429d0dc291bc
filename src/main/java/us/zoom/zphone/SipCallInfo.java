/*
 * Holds one SIP call's identity, parties, state, hold and recording flags, and option bitmask as
 * plain mutable fields. update and copyFrom overwrite only the identity, party and hold fields,
 * leaving state, recording and options as they were. reset clears the fields for reuse, setting
 * the numeric codes to -1.
 */
package us.zoom.zphone;

public class SipCallInfo {
    private String callerNumber;
    private String callerName;
    private String calleeNumber;
    /**
     * callType and callState start at 0 and become -1 after reset.
     */
    private int callState;
    private int callType;
    private boolean hold;
    private boolean recording;
    private String callId;
    /**
     * Bitmask of call options that can be tested with CallOptionUtils.hasAllBits.
     */
    private long callOptions;

    /**
     * A null source is ignored. Otherwise type, id, caller name and number, callee number and hold
     * are copied, while callState, recording and callOptions keep their current values.
     */
    public void copyFrom(SipCallInfo callInfo) {
        if (callInfo == null) {
            return;
        }
        SipCallInfo withNoState = callInfo;
        update(withNoState.callType, withNoState.callId, withNoState.callerName, withNoState.callerNumber, withNoState.calleeNumber, withNoState.hold);
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public int getCallType() {
        return this.callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    /**
     * Writes the same field as setHold.
     */
    public void setHoldState(boolean holdState) {
        this.hold = holdState;
    }

    public void setHold(boolean hold) {
        this.hold = hold;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }

    public void setCallOptions(long callOptions) {
        this.callOptions = callOptions;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isHold() {
        return hold;
    }

    public long getCallOptions() {
        return callOptions;
    }

    public String getCalleeNumber() {
        return calleeNumber;
    }

    public String getCallerName() {
        return callerName;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    /**
     * Overwrites all six fields unconditionally, so null arguments clear the stored strings.
     */
    public void update(int callType, String callId, String callerName, String callerNumber,
                       String calleeNumber, boolean hold) {
        this.callType = callType;
        this.callId = callId;
        this.callerName = callerName;
        this.callerNumber = callerNumber;
        this.calleeNumber = calleeNumber;
        this.hold = hold;
    }

    /**
     * Type and state become -1 rather than their default of 0, hold becomes false and options
     * become 0.
     */
    public void reset() {
        callId = null;
        callerName = null;
        callerNumber = null;
        calleeNumber = null;
        callType = -1;
        callState = -1;
        hold = false;
        callOptions = 0;
    }
}
