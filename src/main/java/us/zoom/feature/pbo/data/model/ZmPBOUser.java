/*
 * Immutable record of five primitive fields: a join index, two boolean flags, a status and a room
 * id. It follows the same pattern as ZmPBORoomItem: copy$default picks fields by bit mask and
 * calls copy. equals, hashCode and toString cover all five fields in constructor order.
 */
package us.zoom.feature.pbo.data.model;

import unnamed.HashUtils;
import unnamed.LogFormat;

public final class ZmPBOUser {
    private final boolean isAssigned;
    private final boolean isPreAssigned;
    private final int roomID;
    private final int status;
    private final long uniqueJoinIndex;
    public static final int STRUCTURE_VERSION = 0;

    /**
     * All five fields are primitives, so unlike ZmPBORoomItem there are no null cases, and copies
     * share nothing.
     */
    public ZmPBOUser(long uniqueJoinIndex, boolean isPreAssigned, boolean isAssigned, int status, int roomID) {
        this.uniqueJoinIndex = uniqueJoinIndex;
        this.isPreAssigned = isPreAssigned;
        this.isAssigned = isAssigned;
        this.status = status;
        this.roomID = roomID;
    }

    /**
     * Bits 1, 2, 4, 8 and 16 keep uniqueJoinIndex, isPreAssigned, isAssigned, status and roomID
     * from the source. For example, mask 17 keeps uniqueJoinIndex and roomID and takes the three
     * middle values from the arguments.
     */
    public static ZmPBOUser copy$default(ZmPBOUser zmPBOUser, long uniqueJoinIndex, boolean isPreAssigned, boolean isAssigned, int status, int roomID, int mask, Object obj) {
        long newUniqueJoinIndex = (mask & 1) != 0 ? zmPBOUser.uniqueJoinIndex : uniqueJoinIndex;
        boolean newIsPreAssigned = (mask & 2) != 0 ? zmPBOUser.isPreAssigned : isPreAssigned;
        boolean newIsAssigned = (mask & 4) != 0 ? zmPBOUser.isAssigned : isAssigned;
        int newStatus = (mask & 8) != 0 ? zmPBOUser.status : status;
        // roomID overwrites the parameter itself instead of a new local; the effect matches the
        // other fields.
        if ((mask & 16) != 0) {
            roomID = zmPBOUser.roomID;
        }
        return zmPBOUser.copy(newUniqueJoinIndex, newIsPreAssigned, newIsAssigned, newStatus, roomID);
    }

    public final long component1() {
        return this.uniqueJoinIndex;
    }

    public final boolean component2() {
        return this.isPreAssigned;
    }

    public final boolean component3() {
        return this.isAssigned;
    }

    public final int component4() {
        return this.status;
    }

    public final int component5() {
        return this.roomID;
    }

    public final ZmPBOUser copy(long uniqueJoinIndex, boolean isPreAssigned, boolean isAssigned, int status, int roomID) {
        return new ZmPBOUser(uniqueJoinIndex, isPreAssigned, isAssigned, status, roomID);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZmPBOUser)) {
            return false;
        }
        ZmPBOUser zmPBOUser = (ZmPBOUser) other;
        // Plain == on every field, so two users with the same uniqueJoinIndex but a different
        // roomID or flag are unequal, which also makes rooms holding them unequal.
        return this.uniqueJoinIndex == zmPBOUser.uniqueJoinIndex && this.isPreAssigned == zmPBOUser.isPreAssigned && this.isAssigned == zmPBOUser.isAssigned && this.status == zmPBOUser.status && this.roomID == zmPBOUser.roomID;
    }

    public final int getRoomID() {
        return this.roomID;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getUniqueJoinIndex() {
        return this.uniqueJoinIndex;
    }

    @Override
    public int hashCode() {
        // Starts from the join index hash times 31 and folds in both flags, each with multiplier
        // 31.
        int flagsPart = HashUtils.combine(HashUtils.combine(Long.hashCode(this.uniqueJoinIndex) * 31, 31, this.isPreAssigned), 31, this.isAssigned);
        int statusPart = LogFormat.combineInt(this.status, flagsPart, 31);
        // roomID's hash is added last without a multiply, mirroring how ZmPBORoomItem adds its
        // users hash.
        return Integer.hashCode(this.roomID) + statusPart;
    }

    public final boolean isAssigned() {
        return this.isAssigned;
    }

    public final boolean isPreAssigned() {
        return this.isPreAssigned;
    }

    @Override
    public String toString() {
        long uniqueJoinIndex = this.uniqueJoinIndex;
        boolean isPreAssigned = this.isPreAssigned;
        boolean isAssigned = this.isAssigned;
        int status = this.status;
        int roomID = this.roomID;
        StringBuilder sb = new StringBuilder("ZmPBOUser(uniqueJoinIndex=");
        sb.append(uniqueJoinIndex);
        sb.append(", isPreAssigned=");
        sb.append(isPreAssigned);
        sb.append(", isAssigned=");
        sb.append(isAssigned);
        sb.append(", status=");
        sb.append(status);
        sb.append(", roomID=");
        sb.append(roomID);
        sb.append(")");
        return sb.toString();
    }
}
