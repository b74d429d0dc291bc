/*
 * Identifies a video stream by conference instance and user ID. It is an immutable value whose
 * equality, hashing and string form use both fields. It also offers positional accessors, a copy
 * with optional overrides, and a validity check.
 */
package us.zoom.component.businessline.meeting.render;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class VideoStreamID {
    public static final int STABLE = 8;
    private final ConfInstInfo confInstInfo;
    private final long userID;

    public VideoStreamID(ConfInstInfo confInstInfo, long userID) {
        this.confInstInfo = confInstInfo;
        this.userID = userID;
    }

    /**
     * Mask bit 1 keeps this instance's confInstInfo and bit 2 keeps its userID. For example, mask
     * 2 takes a new instance with the old user.
     */
    public static VideoStreamID copy$default(VideoStreamID videoStreamID, ConfInstInfo confInstInfo, long userID, int mask,
                                             Object obj) {
        if ((mask & 1) != 0) {
            confInstInfo = videoStreamID.confInstInfo;
        }
        if ((mask & 2) != 0) {
            userID = videoStreamID.userID;
        }
        return videoStreamID.copy(confInstInfo, userID);
    }

    public final long component2() {
        return this.userID;
    }

    public final ConfInstInfo component1() {
        return this.confInstInfo;
    }

    public final long getUserIdValue() {
        return this.userID;
    }

    /**
     * (type == 0) ^ true means type != 0. When that holds, the result is userID != 0; otherwise it
     * is false. Type 1 with user 0 is invalid, and type 0 is invalid for any user.
     */
    public final boolean isValid() {
        return (this.confInstInfo.getConfInstType() == 0) ^ true ? getUserIdValue() != 0 : false;
    }

    /**
     * Instance comparison is null-tolerant via Intrinsics.areEqual, and then the user IDs must
     * match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoStreamID)) {
            return false;
        }
        VideoStreamID other = (VideoStreamID) obj;
        if (!Intrinsics.areEqual(this.confInstInfo, other.confInstInfo)) {
            return false;
        }
        return this.userID == other.userID;
    }

    /**
     * Computes hash(conf) * 31 + hash(userID), matching the two fields equals compares.
     */
    public int hashCode() {
        return Long.hashCode(this.userID) + (this.confInstInfo.hashCode() * 31);
    }

    public String toString() {
        ConfInstInfo confInstInfo = this.confInstInfo;
        return "VideoStreamID(confInstInfo=" + confInstInfo + ", userID=" + this.userID + ")";
    }

    public final VideoStreamID copy(ConfInstInfo confInstInfo, long userID) {
        return new VideoStreamID(confInstInfo, userID);
    }

    public final ConfInstInfo getConfInstInfo() {
        return this.confInstInfo;
    }
}
