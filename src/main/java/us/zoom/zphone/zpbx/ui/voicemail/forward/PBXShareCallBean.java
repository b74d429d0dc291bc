package us.zoom.zphone.zpbx.ui.voicemail.forward;

/**
 * A call log to share: the log and call ids, its direction, the extensions of both sides and of
 * the log's owner, whether it is a shared line appearance call, the owner's number, the other
 * side's name and number, and the call's time. ShareCallUtils builds it from either kind of call
 * log.
 */
public final class PBXShareCallBean {
    private final String id;
    private final String callId;
    private final boolean inbound;
    private final String toExtensionId;
    private final String fromExtensionId;
    private final String ownerExtensionId;
    private final boolean slaType;
    private final String ownerPhoneNumber;
    private final String displayName;
    private final String displayPhoneNumber;
    private final long createTime;

    public PBXShareCallBean(String id, String callId, boolean inbound, String toExtensionId, String fromExtensionId,
            String ownerExtensionId, boolean slaType, String ownerPhoneNumber, String displayName,
            String displayPhoneNumber, long createTime) {
        this.id = id;
        this.callId = callId;
        this.inbound = inbound;
        this.toExtensionId = toExtensionId;
        this.fromExtensionId = fromExtensionId;
        this.ownerExtensionId = ownerExtensionId;
        this.slaType = slaType;
        this.ownerPhoneNumber = ownerPhoneNumber;
        this.displayName = displayName;
        this.displayPhoneNumber = displayPhoneNumber;
        this.createTime = createTime;
    }
}
