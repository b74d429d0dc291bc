package us.zoom.component.sdk.meetingsdk.api.share;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Every attribute is keyed by userKey within one conference instance.
 */
public interface ShareAttributes {
    boolean setShareRect(ConfInstInfo confInst, long userKey, int left, int top, int right, int bottom);

    boolean setShareLabel(ConfInstInfo confInst, long userKey, String label);

    boolean setShareTarget(ConfInstInfo confInst, long userKey, long targetId, boolean enable);

    boolean setShareLevel(ConfInstInfo confInst, long userKey, int level);

    boolean setShareOffset(ConfInstInfo confInst, long userKey, float x, float y);

    /**
     * Returns an untyped Object, so callers must cast it to whatever the implementation stores.
     */
    Object getShareData(ConfInstInfo confInst, long userKey);

    boolean setShareLocked(ConfInstInfo confInst, long userKey, boolean locked);

    boolean clearShareData(ConfInstInfo confInst, long userKey);

    boolean scaleShare(ConfInstInfo confInst, long userKey, float radios, float ratio);

    boolean resetShareState(ConfInstInfo confInst, long userKey);

    boolean moveShare(ConfInstInfo confInst, long userKey, float dx, float dy);

    boolean isShareHidden(ConfInstInfo confInst, long userKey);

    /**
     * Rotation is passed as a sine and cosine pair, not as an angle.
     */
    boolean rotateShare(ConfInstInfo confInst, long userKey, float sin, float cos);

    boolean zoomShare(ConfInstInfo confInst, long userKey, float zoomX, float zoomY);

    /** Shows (active) or stops showing the share source in the render unit of userKey; true when taken. */
    boolean setShareActive(ConfInstInfo confInst, long userKey, long shareSourceId, boolean active);

    /** Detaches the share shown in the render unit of userKey from it. */
    boolean detachShare(ConfInstInfo confInst, long userKey);

    boolean isUserControlled(ConfInstInfo confInst, long userId);
    boolean isShareWithAck(ConfInstInfo confInst, long userId, boolean audioSharing);
    boolean isShareStarted(ConfInstInfo confInst, long sharerId);

    /** The share source's content is coming in to this device now. */
    boolean isReceivingShare(ConfInstInfo confInst, long shareSourceId);

    /** The sharer has paused the share source. */
    boolean isSharePaused(ConfInstInfo confInst, long shareSourceId);
}
