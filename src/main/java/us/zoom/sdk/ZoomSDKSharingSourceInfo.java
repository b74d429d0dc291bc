package us.zoom.sdk;

/**
 * One share of the meeting: who shares, the share's source id, its status, what it shows and
 * whether it may be remote controlled.
 */
public class ZoomSDKSharingSourceInfo {
    private final long userID;
    private final long shareSourceID;
    private final SharingStatus status;
    private final MobileRTCShareContentType contentType;
    public final boolean isRemoteControlAllowed;

    public ZoomSDKSharingSourceInfo(long userID, long shareSourceID, SharingStatus status, MobileRTCShareContentType contentType,
            boolean isRemoteControlAllowed) {
        this.userID = userID;
        this.shareSourceID = shareSourceID;
        this.status = status;
        this.contentType = contentType;
        this.isRemoteControlAllowed = isRemoteControlAllowed;
    }

    public long getUserID() {
        return userID;
    }

    public long getShareSourceID() {
        return shareSourceID;
    }

    public SharingStatus getStatus() {
        return status;
    }

    public MobileRTCShareContentType getContentType() {
        return contentType;
    }
}
