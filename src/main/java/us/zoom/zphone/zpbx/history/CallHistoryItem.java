package us.zoom.zphone.zpbx.history;

import us.zoom.zphone.zpbx.CmmSIPCallHistoryEmergencyInfoBean;
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean;
import us.zoom.zphone.zpbx.ui.billing.bean.BillingHourBean;

/**
 * One entry of the call log view, as mapped from its proto by CallLogMapper. The from, to,
 * operatorInfo, billingHour, receptionist and call status caller / callee parts are null when the proto did not carry them.
 */
public final class CallHistoryItem {
    private final String id;
    private final String callId;
    private final int callType;
    private final int connectType;
    private final long startTime;
    private final long duration;
    private final boolean inbound;
    private final int event;
    private final int result;
    private final CallLogEntity from;
    private final CallLogEntity to;
    private final CallLogEntity operatorInfo;
    private final CmmSIPRecordingItemBean recording;
    private final int recordingType;
    private final String recordingId;
    private final String voicemailId;
    private final String spam;
    private final String deleted;
    private final long deleteTime;
    private final int attestLevel;
    private final int resultReason;
    private final String options;
    private final boolean allowPlayRecording;
    private final boolean allowDownloadRecording;
    private final String version;
    private final CmmSIPCallHistoryEmergencyInfoBean emergencyInfo;
    private final String callSummaryId;
    private final int callSummaryState;
    private final boolean trash;
    private final boolean missedCall;
    private final boolean enableFxo;
    private final boolean restrictedCall;
    private final boolean threatCall;
    private final boolean e2ee;
    private final boolean emergencyCall;
    private final boolean normalCall;
    private final boolean parkCall;
    private final boolean monitorCall;
    private final boolean sla;
    private final boolean slg;
    private final boolean deletePending;
    private final boolean supportLocation;
    private final CallLogBelongFlags belongFlags;
    private final boolean draftExist;
    private final boolean zraCall;
    private final int blockType;
    private final BillingHourBean billingHour;
    private final CallLogEntity receptionist;
    private final int callStatusCode;
    private final CallLogEntity caller;
    private final CallLogEntity callee;

    public CallHistoryItem(String id, String callId, int callType, int connectType, long startTime, long duration, boolean inbound, int event, int result, CallLogEntity from, CallLogEntity to, CallLogEntity operatorInfo, CmmSIPRecordingItemBean recording, int recordingType, String recordingId, String voicemailId, String spam, String deleted, long deleteTime, int attestLevel, int resultReason, String options, boolean allowPlayRecording, boolean allowDownloadRecording, String version, CmmSIPCallHistoryEmergencyInfoBean emergencyInfo, String callSummaryId, int callSummaryState, boolean trash, boolean missedCall, boolean enableFxo, boolean restrictedCall, boolean threatCall, boolean e2ee, boolean emergencyCall, boolean normalCall, boolean parkCall, boolean monitorCall, boolean sla, boolean slg, boolean deletePending, boolean supportLocation, CallLogBelongFlags belongFlags, boolean draftExist, boolean zraCall, int blockType, BillingHourBean billingHour, CallLogEntity receptionist, int callStatusCode, CallLogEntity caller, CallLogEntity callee) {
        this.id = id;
        this.callId = callId;
        this.callType = callType;
        this.connectType = connectType;
        this.startTime = startTime;
        this.duration = duration;
        this.inbound = inbound;
        this.event = event;
        this.result = result;
        this.from = from;
        this.to = to;
        this.operatorInfo = operatorInfo;
        this.recording = recording;
        this.recordingType = recordingType;
        this.recordingId = recordingId;
        this.voicemailId = voicemailId;
        this.spam = spam;
        this.deleted = deleted;
        this.deleteTime = deleteTime;
        this.attestLevel = attestLevel;
        this.resultReason = resultReason;
        this.options = options;
        this.allowPlayRecording = allowPlayRecording;
        this.allowDownloadRecording = allowDownloadRecording;
        this.version = version;
        this.emergencyInfo = emergencyInfo;
        this.callSummaryId = callSummaryId;
        this.callSummaryState = callSummaryState;
        this.trash = trash;
        this.missedCall = missedCall;
        this.enableFxo = enableFxo;
        this.restrictedCall = restrictedCall;
        this.threatCall = threatCall;
        this.e2ee = e2ee;
        this.emergencyCall = emergencyCall;
        this.normalCall = normalCall;
        this.parkCall = parkCall;
        this.monitorCall = monitorCall;
        this.sla = sla;
        this.slg = slg;
        this.deletePending = deletePending;
        this.supportLocation = supportLocation;
        this.belongFlags = belongFlags;
        this.draftExist = draftExist;
        this.zraCall = zraCall;
        this.blockType = blockType;
        this.billingHour = billingHour;
        this.receptionist = receptionist;
        this.callStatusCode = callStatusCode;
        this.caller = caller;
        this.callee = callee;
    }

    public final String getId() {
        return this.id;
    }

    public final String getCallId() {
        return this.callId;
    }

    public final int getCallType() {
        return this.callType;
    }

    public final int getConnectType() {
        return this.connectType;
    }

    public final long getCreateTime() {
        return this.startTime;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final boolean isInbound() {
        return this.inbound;
    }

    public final int getEvent() {
        return this.event;
    }

    public final int getCallResult() {
        return this.result;
    }

    public final CallLogEntity getFromEntity() {
        return this.from;
    }

    public final CallLogEntity getToEntity() {
        return this.to;
    }

    public final CallLogEntity getOperatorInfo() {
        return this.operatorInfo;
    }

    public final CmmSIPRecordingItemBean getRecording() {
        return this.recording;
    }

    public final int getRecordingType() {
        return this.recordingType;
    }

    public final String getRecordingId() {
        return this.recordingId;
    }

    public final String getVoicemailId() {
        return this.voicemailId;
    }

    public final String getSpam() {
        return this.spam;
    }

    public final String getDeleted() {
        return this.deleted;
    }

    public final long getDeleteTime() {
        return this.deleteTime;
    }

    public final int getAttestLevel() {
        return this.attestLevel;
    }

    public final int getResultReason() {
        return this.resultReason;
    }

    public final String getOptions() {
        return this.options;
    }

    public final boolean isAllowPlayRecording() {
        return this.allowPlayRecording;
    }

    public final boolean isAllowDownloadRecording() {
        return this.allowDownloadRecording;
    }

    public final String getVersion() {
        return this.version;
    }

    public final CmmSIPCallHistoryEmergencyInfoBean getEmergencyInfo() {
        return this.emergencyInfo;
    }

    public final String getCallSummaryId() {
        return this.callSummaryId;
    }

    public final int getSummaryState() {
        return this.callSummaryState;
    }

    public final boolean isInTrash() {
        return this.trash;
    }

    public final boolean isMissedCall() {
        return this.missedCall;
    }

    public final boolean isEnableFxo() {
        return this.enableFxo;
    }

    public final boolean isRestrictedCall() {
        return this.restrictedCall;
    }

    public final boolean isThreatCall() {
        return this.threatCall;
    }

    public final boolean isE2ee() {
        return this.e2ee;
    }

    public final boolean isEmergencyCall() {
        return this.emergencyCall;
    }

    public final boolean isNormalCall() {
        return this.normalCall;
    }

    public final boolean isParkCall() {
        return this.parkCall;
    }

    public final boolean isMonitorCall() {
        return this.monitorCall;
    }

    public final boolean isSla() {
        return this.sla;
    }

    public final boolean isSlg() {
        return this.slg;
    }

    public final boolean isDeletePending() {
        return this.deletePending;
    }

    public final boolean isSupportLocation() {
        return this.supportLocation;
    }

    public final CallLogBelongFlags getBelongFlags() {
        return this.belongFlags;
    }

    public final boolean isDraftExist() {
        return this.draftExist;
    }

    public final boolean isZraCall() {
        return this.zraCall;
    }

    public final int getBlockType() {
        return this.blockType;
    }

    public final BillingHourBean getBillingHourBean() {
        return this.billingHour;
    }

    public final CallLogEntity getReceptionist() {
        return this.receptionist;
    }

    /** The call's status (100 answered, 200 picked up, 300 placed (outgoing) by someone for the owner); 0 when the log carries none. */
    public final int getCallStatusCode() {
        return this.callStatusCode;
    }

    /** The party the call status names as the one the call was handled for (whom it was answered, picked up or placed for); null when none. */
    public final CallLogEntity getCaller() {
        return this.caller;
    }

    /** The party the call status names as handling the call (who answered, picked up or placed it); null when none. */
    public final CallLogEntity getCallee() {
        return this.callee;
    }

    /** The side whose call log this is: the to entity of an inbound call, the from entity otherwise. */
    public final CallLogEntity getOwnerEntity() {
        return this.inbound ? this.to : this.from;
    }

    /** The other side's name: the caller of an inbound call, the callee otherwise; null when unknown. */
    public final String getDisplayName() {
        CallLogEntity peer = this.inbound ? this.from : this.to;
        return peer != null ? peer.getName() : null;
    }

    /** The other side's number as shown; null when unknown. */
    public final String getDisplayPhoneNumber() {
        CallLogEntity peer = this.inbound ? this.from : this.to;
        return peer != null ? peer.getNumber() : null;
    }
}
