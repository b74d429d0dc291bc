/*
 * Immutable value holding the width and height of shared content for one share source, keyed by
 * conference instance type and share source id. Equality, hashing and toString all cover the same
 * four fields. copy and copy$default build new instances rather than changing one.
 */
package us.zoom.meeting.sharesource.data;

import unnamed.LogFormat;

public final class ShareContentSizeInfo {

    public static final int DEFAULT_TYPE = 0;

    private final int confInstanceType;
    private final long shareSourceId;
    private final int width;
    private final int height;

    public ShareContentSizeInfo(int confInstanceType, long shareSourceId, int width, int height) {
        this.confInstanceType = confInstanceType;
        this.shareSourceId = shareSourceId;
        this.width = width;
        this.height = height;
    }

    // copies the info, taking the given values only where the mask bit is clear
    public static ShareContentSizeInfo copy$default(ShareContentSizeInfo info, int confInstanceType, long shareSourceId,
            int width, int height, int mask, Object marker) {
        // Each bit picks one field: 1 instance type, 2 source id, 4 width, 8 height. For example,
        // mask 5 keeps this info's instance type and width and takes the new source id and height;
        // marker is not read.
        return info.copy((mask & 1) != 0 ? info.confInstanceType : confInstanceType,
                (mask & 2) != 0 ? info.shareSourceId : shareSourceId, (mask & 4) != 0 ? info.width : width,
                (mask & 8) != 0 ? info.height : height);
    }

    public final int getConfInstanceType() {
        return confInstanceType;
    }

    /**
     * Alias of getConfInstanceType; the paired getters below likewise return the same field under
     * a second name.
     */
    public final int getInstanceType() {
        return confInstanceType;
    }

    public final long getShareSourceId() {
        return shareSourceId;
    }

    public final long getSourceId() {
        return shareSourceId;
    }

    public final int getWidth() {
        return width;
    }

    public final int getWidthPx() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getHeightPx() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShareContentSizeInfo)) {
            return false;
        }
        ShareContentSizeInfo other = (ShareContentSizeInfo) o;
        // Compares the fields in declaration order and stops at the first difference; any other
        // type, including null, gives false.
        if (confInstanceType != other.confInstanceType) {
            return false;
        }
        if (shareSourceId != other.shareSourceId) {
            return false;
        }
        if (width != other.width) {
            return false;
        }
        return height == other.height;
    }

    @Override
    public int hashCode() {
        // Starts from the instance type times 31 and folds in source id, width and height through
        // the LogFormat helpers, so the hash covers the fields equals compares.
        int withSourceId = LogFormat.hashLong(Integer.hashCode(confInstanceType) * 31, 31, shareSourceId);
        int withWidth = LogFormat.combineInt(width, withSourceId, 31);
        return Integer.hashCode(height) + withWidth;
    }

    @Override
    public String toString() {
        return new StringBuilder("ShareContentSizeInfo(confInstanceType=").append(confInstanceType).append(", shareSourceId=")
                .append(shareSourceId).append(", width=").append(width).append(", height=").append(height).append(")")
                .toString();
    }

    public final ShareContentSizeInfo copy(int confInstanceType, long shareSourceId, int width, int height) {
        return new ShareContentSizeInfo(confInstanceType, shareSourceId, width, height);
    }
}
