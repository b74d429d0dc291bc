package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * A call log of the phone tab's history: its ids, direction, the extensions of both sides and of
 * the log's owner, whether it is a shared line appearance call, the owner's number, the other
 * side's name and number, and the call's time.
 */
public class CmmSIPCallHistoryItemBean implements CallHistoryEntry {
    private final String id;
    private final String callID;
    private final boolean inBound;
    private final String toExtensionID;
    private final String fromExtensionID;
    private final String ownerExtensionID;
    private final boolean slaType;
    private final String ownerPhoneNumber;
    private final String displayName;
    private final String displayPhoneNumber;
    private final long createTime;

    public CmmSIPCallHistoryItemBean(String id, String callID, boolean inBound, String toExtensionID,
            String fromExtensionID, String ownerExtensionID, boolean slaType, String ownerPhoneNumber,
            String displayName, String displayPhoneNumber, long createTime) {
        this.id = id;
        this.callID = callID;
        this.inBound = inBound;
        this.toExtensionID = toExtensionID;
        this.fromExtensionID = fromExtensionID;
        this.ownerExtensionID = ownerExtensionID;
        this.slaType = slaType;
        this.ownerPhoneNumber = ownerPhoneNumber;
        this.displayName = displayName;
        this.displayPhoneNumber = displayPhoneNumber;
        this.createTime = createTime;
    }

    public String getId() {
        return this.id;
    }

    public String getCallID() {
        return this.callID;
    }

    public boolean isInBound() {
        return this.inBound;
    }

    public String getToExtensionID() {
        return this.toExtensionID;
    }

    public String getFromExtensionID() {
        return this.fromExtensionID;
    }

    public String getOwnerExtensionID() {
        return this.ownerExtensionID;
    }

    public boolean isSLAType() {
        return this.slaType;
    }

    public String getOwnerPhoneNumber() {
        return this.ownerPhoneNumber;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDisplayPhoneNumber() {
        return this.displayPhoneNumber;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    /** The call log that the call repository's message describes. */
    public static CmmSIPCallHistoryItemBean protoToCallHistoryItemBean(com.belrozo.videobox.ptapp.PhoneProtos.PBXCallHistoryProto proto) {
        CmmSIPCallHistoryItemBean bean = new CmmSIPCallHistoryItemBean(proto.getId(), proto.getCallId(), proto.getIsInbound(), proto.getToExtensionId(),
                proto.getFromExtensionId(), proto.getOwnerExtensionId(), proto.getIsSlaType(), proto.getOwnerPhoneNumber(),
                proto.getDisplayName(), proto.getDisplayPhoneNumber(), proto.getCreateTime());
        bean.details = proto;
        return bean;
    }

    /** The rest of the log as the call repository gave it (routing, blocking, emergency, recording). */
    private PhoneProtos.PBXCallHistoryProto details = PhoneProtos.PBXCallHistoryProto.getDefaultInstance();
    /** The number spelled out for accessibility, made once by the list row. */
    private String phoneNumberContentDescription;

    /** Whether the log carries the callers' locations (the account's newer call log format). */
    public boolean isSupportLocation() {
        return details.getIsSupportLocation();
    }

    public boolean isMissedCall() {
        return details.getIsMissedCall();
    }

    /** Why the call was blocked, as the phone service words it; null when it was not blocked. */
    public String getBlockCallInfo() {
        return details.hasBlockCallInfo() ? details.getBlockCallInfo() : null;
    }

    /** Whether the call was with a room system. */
    public boolean isZRACall() {
        return details.getIsZraCall();
    }

    /** Whether the log is in the trash. */
    public boolean isTrashedHistoryItem() {
        return details.getIsTrashed();
    }

    @Override
    public long getDeleteTime() {
        return details.getDeleteTime();
    }

    @Override
    public boolean isAllowDelete() {
        return details.getIsAllowDelete();
    }

    public boolean isThreatCall() {
        return details.getIsThreatCall();
    }

    public boolean isForwardThreatCall() {
        return details.getIsForwardThreatCall();
    }

    /** Whether the other side is one of the user's contacts. */
    public boolean isMyContact() {
        return getDisplayAvatarAddrBookItem() != null;
    }

    public boolean isSpamCall() {
        return details.getIsSpamCall();
    }

    /** 2: spam; any other type: maybe spam. */
    public int getSpamCallType() {
        return details.getSpamCallType();
    }

    public boolean isPhoneNumberBlocked() {
        return details.getIsPhoneNumberBlocked();
    }

    public boolean isPhoneNumberAutoBlocked() {
        return details.getIsPhoneNumberAutoBlocked();
    }

    public String getPhoneNumberContentDescription() {
        return phoneNumberContentDescription;
    }

    public void setPhoneNumberContentDescription(String description) {
        this.phoneNumberContentDescription = description;
    }

    public boolean isEmergencyCall() {
        return details.getIsEmergencyCall();
    }

    public String getFromLocation() {
        return details.getFromLocation();
    }

    public String getToLocation() {
        return details.getToLocation();
    }

    /** The emergency call's number and location; null when the log has none. */
    public CmmSIPCallHistoryEmergencyInfoBean getEmergencyInfo() {
        return details.hasEmergencyInfo() ? CmmSIPCallHistoryEmergencyInfoBean.protoToSIPHistoryEmerengencyInfo(details.getEmergencyInfo()) : null;
    }

    public boolean isRecordingExist() {
        return details.hasRecording();
    }

    /** The call's recording; null when the call was not recorded. */
    public CmmSIPRecordingItemBean getRecordingExItem() {
        return details.hasRecording() ? CmmSIPRecordingItemBean.protoToSIPRecordingItemBean(details.getRecording()) : null;
    }

    /** The recording's media file; null when there is none. */
    public CmmSIPMediaFileItemBean getRecordingFile() {
        return details.hasRecordingFile() ? new CmmSIPMediaFileItemBean(details.getRecordingFile()) : null;
    }

    /** The call summary's state: 0 none, 2 ready, other values while it is made. */
    public int getCallSummaryStatus() {
        return details.getCallSummaryStatus();
    }

    /** Whether the call came through a shared line group. */
    public boolean isSLGLevel() {
        return details.getIsSlgLevel();
    }

    /** Whether the call came through a call queue. */
    public boolean isCQLevel() {
        return details.getIsCqLevel();
    }

    /** Whether the call came through an auto receptionist. */
    public boolean isARLevel() {
        return details.getIsArLevel();
    }

    /** Whether the call was picked up from a park slot. */
    public boolean isParkerType() {
        return details.getIsParkerType();
    }

    public boolean isAnsweredByOther() {
        return details.getIsAnsweredByOther();
    }

    /** The name of the log's owner (the line, group or queue it came through). */
    public String getOwnerName() {
        return details.getOwnerName();
    }

    /** Why the call ended as it did, as the phone service words it; the list and the detail show the same text. */
    public String getReasonForResultString(boolean forDetail) {
        return details.getResultReason();
    }

    /** The shared line text the phone service gives; null when it gives none. */
    public String getSlaInfo() {
        return details.hasSlaInfo() ? details.getSlaInfo() : null;
    }

    public String getInterceptExtensionID() {
        return details.getInterceptExtensionId();
    }

    public String getInterceptUserName() {
        return details.getInterceptUserName();
    }

    public String getInterceptPhoneNumber() {
        return details.getInterceptPhoneNumber();
    }

    /** The contact who has the other side's number, or null. */
    public us.zoom.zmsg.model.ZmBuddyMetaInfo getDisplayAvatarAddrBookItem() {
        return us.zoom.zphone.ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(displayPhoneNumber);
    }

    /** Whether the user left a draft note on the call. */
    public boolean isDraftExist() {
        return details.getHasDraft();
    }
}
