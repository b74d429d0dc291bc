package us.zoom.zphone.zpbx.history;

import android.content.Context;
import android.text.TextUtils;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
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
    private CmmSIPRecordingItemBean recording;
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

    // The row's display state in the call history list (PhonePBXHistoryNewViewModel): the contact
    // name and contact found for the other side's number, and which of them wait for a refresh.
    private String displaySearchName;
    private ZmBuddyMetaInfo displayAvatar;
    private boolean needUpdateDisplayName = true;
    private boolean presenceChanged;
    private boolean updated;

    /** The other side of the call: the from entity of an inbound call, the to entity otherwise. */
    private CallLogEntity getPeerEntity() {
        return this.inbound ? this.from : this.to;
    }

    /** The other side's phone number ("" when unknown). */
    public final String getPeerPhoneNumber() {
        CallLogEntity peer = getPeerEntity();
        if (peer == null) {
            return "";
        }
        String number = peer.getPhoneNumber();
        if (number == null || number.isEmpty()) {
            number = peer.getNumber();
        }
        return number != null ? number : "";
    }

    /** The other side's chat id; null when it is not a chat contact. */
    public final String getPeerJid() {
        CallLogEntity peer = getPeerEntity();
        return peer != null ? peer.getJid() : null;
    }

    /** Replaced when the recording service reports the recording again (e.g. its transcript). */
    public final void setRecording(CmmSIPRecordingItemBean recording) {
        this.recording = recording;
    }

    /** A parked call that someone picked up (call status 200). */
    public final boolean isPickupParkedCall() {
        return this.parkCall && this.callStatusCode == 200;
    }

    /** When the call was parked, in seconds: its start. */
    public final long getParkStartTime() {
        return this.startTime;
    }

    /** The call's start as shown in the list: its date, with the time of day when withTime is set. */
    public final String getTimeText(boolean withTime) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        return TimeFormatUtils.formatDate(context, this.startTime * 1000L, withTime);
    }

    /** The caller's name was verified by the carrier (attestation level 1, full attestation). */
    public final boolean hasVerifiedName() {
        return this.attestLevel == 1;
    }

    /** Emergency calls are not billed to a client. */
    public final boolean isBillingExcluded() {
        return this.emergencyCall;
    }

    public final boolean isNeedUpdateDisplayName() {
        return this.needUpdateDisplayName;
    }

    public final void setNeedUpdateDisplayName(boolean needUpdateDisplayName) {
        this.needUpdateDisplayName = needUpdateDisplayName;
    }

    /** Looks the other side's contact name up again. */
    public final void updateDisplayName() {
        this.displaySearchName = ZMPhoneSearchHelper.getInstance().getContactName(getPeerJid(), getPeerPhoneNumber());
    }

    /** Looks the contact name up again; true when it differs from the one shown. */
    public final boolean checkDisplayNameChanged() {
        String name = ZMPhoneSearchHelper.getInstance().getContactName(getPeerJid(), getPeerPhoneNumber());
        boolean changed = !TextUtils.equals(name, this.displaySearchName);
        this.displaySearchName = name;
        return changed;
    }

    /** Looks the contact up again; true when another contact (or none) is found. */
    public final boolean checkAvatarChanged() {
        ZmBuddyMetaInfo buddy = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(getPeerJid(), getPeerPhoneNumber());
        boolean changed = buddy != this.displayAvatar;
        this.displayAvatar = buddy;
        return changed;
    }

    public final boolean hasDisplaySearchName() {
        return this.displaySearchName != null;
    }

    /** No contact name was found: the number is shown. */
    public final boolean isDisplaySearchNameInDefault() {
        return this.displaySearchName == null || this.displaySearchName.isEmpty()
                || this.displaySearchName.equals(getPeerPhoneNumber());
    }

    /** Forgets the name found, so that the next check looks it up again. */
    public final void clearDisplaySearchName() {
        this.displaySearchName = null;
        this.needUpdateDisplayName = true;
    }

    public final boolean hasDisplayAvatar() {
        return this.displayAvatar != null;
    }

    public final void clearDisplayAvatar() {
        this.displayAvatar = null;
    }

    /** The contact found for the other side; null when none was. */
    public final ZmBuddyMetaInfo getBuddyMetaInfo() {
        return this.displayAvatar;
    }

    public final boolean isPresenceChanged() {
        return this.presenceChanged;
    }

    public final void setPresenceChanged(boolean presenceChanged) {
        this.presenceChanged = presenceChanged;
    }

    /** A restricted or anonymous caller is not looked up. */
    public final boolean isSearchDisabled() {
        CallLogEntity peer = getPeerEntity();
        return this.restrictedCall || (peer != null && peer.isAnonymous());
    }

    /** A chat contact's presence is asked for once the contact is known. */
    public final boolean needsBuddyPresence() {
        String jid = getPeerJid();
        return jid != null && !jid.isEmpty() && this.displayAvatar != null;
    }

    /** A chat contact not yet known is asked for. */
    public final boolean needsBuddyInfo() {
        String jid = getPeerJid();
        return jid != null && !jid.isEmpty() && this.displayAvatar == null;
    }

    /** The call's log changed on the server since the list read it. */
    public final boolean isUpdated() {
        return this.updated;
    }

    public final void setUpdated(boolean updated) {
        this.updated = updated;
    }

    private String formattedNumber;
    private boolean read;

    /** The other side is an extension of the account (it has an extension id). */
    public final boolean isInternalCall() {
        CallLogEntity peer = getPeerEntity();
        return peer != null && peer.getEid() != null && !peer.getEid().isEmpty();
    }

    /** The other side's number spaced for reading aloud; set by the list. */
    public final String getFormattedNumber() {
        return this.formattedNumber;
    }

    public final void setFormattedNumber(String formattedNumber) {
        this.formattedNumber = formattedNumber;
    }

    /** Placed by someone for the owner (call status 300). */
    public final boolean isDelegatedCall() {
        return this.callStatusCode == 300;
    }

    /** The call has a recording to play: its recording has an id. */
    public final boolean hasRecording() {
        return this.recording != null && this.recording.getId() != null && !this.recording.getId().isEmpty();
    }

    /** A missed call someone else picked up for the owner is not labelled missed. */
    public final boolean isSkipMissedLabel() {
        return this.belongFlags != null && this.belongFlags.getPickUp();
    }

    /** Why the call ended as it did, as the phone service words it (its options text); null when it gives none. */
    public final String getReason(boolean forDetail) {
        return this.options == null || this.options.isEmpty() ? null : this.options;
    }

    /** A call to a group of the account (a shared line group), not to the owner alone. */
    public final boolean isGroupCall() {
        return this.slg || (this.belongFlags != null && this.belongFlags.getShared());
    }

    /** The owner is left out of the call's description: the call was blocked before anyone took it. */
    public final boolean isExcluded() {
        return this.belongFlags != null && this.belongFlags.getBlocked();
    }

    /** Someone other than the owner answered or picked up the call (call status 100 or 200 with another callee). */
    public final boolean isHandledByOther() {
        CallLogEntity owner = getOwnerEntity();
        return (this.callStatusCode == 100 || this.callStatusCode == 200) && this.callee != null
                && (owner == null || !TextUtils.equals(owner.getEid(), this.callee.getEid()));
    }

    /** The row was shown: its unread bubble goes. */
    public final void setRead(boolean read) {
        this.read = read;
    }

    /** A missed call not yet seen shows the unread bubble. */
    public final boolean isShowBubble() {
        return this.missedCall && !this.read;
    }
}
