/*
 * Read-only view of one SIP call, with hangUp as its only action. It exposes identity (call, line,
 * session and trace ids), direction and state, timing, flags such as muted, recording or
 * transferred, and protobuf-backed details like emergency, monitor, redirect and transcription
 * data.
 */
package us.zoom.zphone.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.zpbx.monitor.CallMonitorItem;
import us.zoom.zphone.zpbx.conference.ConferenceNode;

public interface SipCallInfo {
    boolean isRecording();

    boolean isMuted();

    PhoneProtos.CmmSIPCallEmergencyInfo getEmergencyInfo();

    ConferenceNode getConferenceNode();

    PhoneProtos.CmmSIPCallE2EEResultProto getE2eeResult();

    PhoneProtos.CmmSIPCallMonitorInfoProto getMonitorInfo();

    PhoneProtos.CmmSIPCallExtraInfoProto getExtraInfo();

    boolean isQueued();

    String getTargetNumber();

    boolean isVideoEnabled();

    PhoneProtos.CmmSIPCallRedirectInfoProto getRedirectInfo();

    boolean isForwarded();

    PhoneProtos.PbxPlatformUserDataProto getPlatformUserData();

    String getCallId();

    /**
     * Tests one option against the call's options; getCallOptions returns the whole option value
     * as a long.
     */
    boolean hasCallOption(long callOption);

    boolean matchesEmergencyInfo(PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo);

    PhoneProtos.IPBXCallGreetingProto getGreetingInfo();

    PhoneProtos.PBXAICallSummaryInfoProto getAiSummaryInfo();

    boolean isIncoming();

    List<PhoneProtos.CmmSIPCallRemoteMemberProto> getRemoteMembers();

    String getPeerNumber();

    boolean isOutgoing();

    long getCallOptions();

    String getLineId();

    String getSid();

    int getSpamCallType();

    String getTraceId();

    boolean isTransferred();

    long getStartTime();

    long getEndTime();

    boolean isAnonymous();

    boolean isLocked();

    /**
     * Returns a CallMonitorItem, the same type that SipCallItemRegistry stores per call as monitor
     * data.
     */
    CallMonitorItem getLocation();

    boolean isMissed();

    int getState();

    boolean isHangupPending();

    long getDuration();

    PhoneProtos.CmmLiveTranscriptionProto getLiveTranscription();

    String getDisplayName();

    int getStatusCode();

    void hangUp();

    int getDirection();

    boolean isMerged();

    PhoneProtos.CmmCallVideomailProto getVideomail();
}
