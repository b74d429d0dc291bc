/*
 * Per-share lookups for a conference: most methods take a ConfInstInfo plus a long share or user
 * id, while getShareCount, setShareMode, getShareMode, getShareQuality and getRole take the
 * conference alone. Results come back as flags, ints, long ids, byte arrays and, for
 * getShareMembers, a List<Long> of boxed ids.
 */
package us.zoom.component.sdk.meetingsdk.api.share;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface ShareDataProvider {
    int getShareCount(ConfInstInfo confInst);

    boolean setShareMode(ConfInstInfo confInst, int mode);

    boolean hasShare(ConfInstInfo confInst, long shareId);

    boolean isShareAllowed(ConfInstInfo confInst, long shareId, int mode);

    boolean isShareLinked(ConfInstInfo confInst, long shareId, long targetId);

    /**
     * Parameter order differs from isShareLinked and unlinkShare: here sharedWith comes before
     * shareId, while those two take shareId first and targetId second, and since all are longs a
     * swapped call still compiles.
     */
    boolean linkShare(ConfInstInfo confInst, long sharedWith, long shareId, boolean includeAudio);

    int getShareMode(ConfInstInfo confInst);

    int getShareIndex(ConfInstInfo confInst, long shareId);

    boolean unlinkShare(ConfInstInfo confInst, long shareId, long targetId);

    int getShareQuality(ConfInstInfo confInst);

    boolean isShareMuted(ConfInstInfo confInst, long shareId);

    long getShareOwnerId(ConfInstInfo confInst, long attendeeId);

    boolean isShareJoined(ConfInstInfo confInst, long shareId);

    boolean isShareReady(ConfInstInfo confInst, long shareId);

    boolean isShareClosed(ConfInstInfo confInst, long shareId);

    boolean isShareOpen(ConfInstInfo confInst, long shareId);

    byte[] getShareBuffer(ConfInstInfo confInst, long shareId);

    List<Long> getShareMembers(ConfInstInfo confInst, long shareId);

    int getShareSize(ConfInstInfo confInst, long shareId);

    boolean isShareAvailable(ConfInstInfo confInst, long shareId);

    byte[] getShareThumbnail(ConfInstInfo confInst, long shareId);

    boolean isShareShared(ConfInstInfo confInst, long shareId);

    boolean isShareRequested(ConfInstInfo confInst, long shareId);

    boolean isShareDenied(ConfInstInfo confInst, long shareId);

    /**
     * getPresenterLayoutData and getScreensParam return raw byte arrays per user id, so any
     * decoding happens in the caller.
     */
    byte[] getPresenterLayoutData(ConfInstInfo confInst, long userId);
    byte[] getScreensParam(ConfInstInfo confInst, long userId);
    boolean canSubscribe(ConfInstInfo confInst, long userId);
    boolean isSubscribed(ConfInstInfo confInst, long userId);
    boolean isAutoSubscribed(ConfInstInfo confInst, long userId);
    int getStreamType(ConfInstInfo confInst, long userId);
    long getStreamId(ConfInstInfo confInst, long userId);
    int getRole(ConfInstInfo confInst);
    int getQuality(ConfInstInfo confInst, long userId);
    /**
     * sharerId precedes userId in both isAllowedFor and isAllowedForSource; the second only adds
     * an includeAudio flag.
     */
    boolean isAllowedFor(ConfInstInfo confInst, long sharerId, long userId);
    boolean isAllowedForSource(ConfInstInfo confInst, long sharerId, long userId, boolean includeAudio);
    boolean isShareFor(ConfInstInfo confInst, long userId, long selfUserId);

    /** The id of the user who shares that share source. */
    int getShareUserId(ConfInstInfo confInst, long shareSourceId);
}
