package us.zoom.zphone.zpbx;

/**
 * A call log of the phone tab's history: its ids, direction, the extensions of both sides and of
 * the log's owner, whether it is a shared line appearance call, the owner's number, the other
 * side's name and number, and the call's time.
 */
public class CmmSIPCallHistoryItemBean {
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
        return new CmmSIPCallHistoryItemBean(proto.getId(), proto.getCallId(), proto.getIsInbound(), proto.getToExtensionId(),
                proto.getFromExtensionId(), proto.getOwnerExtensionId(), proto.getIsSlaType(), proto.getOwnerPhoneNumber(),
                proto.getDisplayName(), proto.getDisplayPhoneNumber(), proto.getCreateTime());
    }
}
