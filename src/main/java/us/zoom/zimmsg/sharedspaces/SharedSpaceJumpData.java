/*
 * Holds a shared space's id and name as an immutable value that is compared, hashed and printed by
 * both fields. copy and copy$default create new instances with chosen fields replaced.
 */
package us.zoom.zimmsg.sharedspaces;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.MessageFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class SharedSpaceJumpData {
    public static final int $stable = 0;

    @NotNull
    private final String sharedSpaceId;

    @NotNull
    private final String sharedSpaceName;

    public SharedSpaceJumpData(@NotNull String sharedSpaceId, @NotNull String sharedSpaceName) {
        this.sharedSpaceId = sharedSpaceId;
        this.sharedSpaceName = sharedSpaceName;
    }

    /**
     * Each set bit of mask keeps the source's field instead of the argument: bit 1 for the id, bit
     * 2 for the name. Example: mask 2 with id "a" gives a copy with id "a" and the source's name.
     */
    public static SharedSpaceJumpData copy$default(SharedSpaceJumpData sharedSpaceJumpData, String sharedSpaceId, String sharedSpaceName, int mask, Object marker) {
        if ((mask & 1) != 0) {
            sharedSpaceId = sharedSpaceJumpData.sharedSpaceId;
        }
        if ((mask & 2) != 0) {
            sharedSpaceName = sharedSpaceJumpData.sharedSpaceName;
        }
        return sharedSpaceJumpData.copy(sharedSpaceId, sharedSpaceName);
    }

    @NotNull
    public final String getSharedSpaceId() {
        return this.sharedSpaceId;
    }

    @NotNull
    public final String getSharedSpaceName() {
        return this.sharedSpaceName;
    }

    @NotNull
    public final SharedSpaceJumpData copy(@NotNull String sharedSpaceId, @NotNull String sharedSpaceName) {
        return new SharedSpaceJumpData(sharedSpaceId, sharedSpaceName);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharedSpaceJumpData)) {
            return false;
        }
        SharedSpaceJumpData sharedSpaceJumpData = (SharedSpaceJumpData) obj;
        // Instances are equal only when both the id and the name are equal, which matches the
        // fields hashCode uses.
        return Intrinsics.areEqual(this.sharedSpaceId, sharedSpaceJumpData.sharedSpaceId) && Intrinsics.areEqual(this.sharedSpaceName, sharedSpaceJumpData.sharedSpaceName);
    }

    @NotNull
    public final String getSharedSpaceIdValue() {
        return this.sharedSpaceId;
    }

    /**
     * Returns the stored name itself, the same value as getSharedSpaceName, not a new string.
     */
    @NotNull
    public final String getSharedSpaceNameCopy() {
        return this.sharedSpaceName;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31 times the id hash plus the name hash, so equal instances hash
        // alike.
        return this.sharedSpaceName.hashCode() + (this.sharedSpaceId.hashCode() * 31);
    }

    @Override
    @NotNull
    public String toString() {
        return MessageFormatter.concat("SharedSpaceJumpData(sharedSpaceId=", this.sharedSpaceId, ", sharedSpaceName=", this.sharedSpaceName, ")");
    }
}
