/*
 * Immutable record of fourteen fields, built only through the constructor or copy. copy$default
 * reads a bit mask to decide which fields come from the source instance and which from the
 * arguments, then hands all fourteen to copy, which calls the constructor. equals, hashCode and
 * toString each cover every field in constructor order. The componentN methods return the fields
 * by constructor position.
 */
package us.zoom.feature.pbo.data.model;

import java.util.List;

import unnamed.HashUtils;
import unnamed.LogFormat;
import kotlin.jvm.internal.Intrinsics;

/**
 * All fields are final, but users holds the list given to the constructor, not a copy. Changes
 * made through another reference to that list show up here and change the results of equals and
 * hashCode.
 */
public final class ZmPBORoomItem {
    private final long audioChannelID;
    private final long audioChannelIndicator;
    private final long creatorUniqueJoinIndex;
    private final boolean hasUser;
    private final int id;
    private final long index;
    private final boolean isNameHasChanged;
    private final boolean isTemplateName;
    private final String name;
    private final int status;
    private final long userCount;
    private final long userCountOnMMR;
    private final int userLimits;
    private final List<ZmPBOUser> users;
    public static final int STRUCTURE_VERSION = 8;

    /**
     * No argument is checked; a null name is tolerated by equals, while a null users list makes
     * hashCode throw.
     */
    public ZmPBORoomItem(int id, String name, long index, boolean isTemplateName, long creatorUniqueJoinIndex, long audioChannelID, long audioChannelIndicator, boolean isNameHasChanged, int userLimits, long userCountOnMMR, boolean hasUser, long userCount, int status, List<ZmPBOUser> users) {
        this.id = id;
        this.name = name;
        this.index = index;
        this.isTemplateName = isTemplateName;
        this.creatorUniqueJoinIndex = creatorUniqueJoinIndex;
        this.audioChannelID = audioChannelID;
        this.audioChannelIndicator = audioChannelIndicator;
        this.isNameHasChanged = isNameHasChanged;
        this.userLimits = userLimits;
        this.userCountOnMMR = userCountOnMMR;
        this.hasUser = hasUser;
        this.userCount = userCount;
        this.status = status;
        this.users = users;
    }

    /**
     * Bit n of mask, counting from 1 for id, keeps the source value for the n-th constructor
     * parameter; a clear bit takes the argument instead. Example: mask 8194 (8192 + 2) keeps name
     * and users and takes the other twelve values from the arguments, while mask 16383 reproduces
     * the source in full.
     */
    public static ZmPBORoomItem copy$default(ZmPBORoomItem zmPBORoomItem, int id, String name, long index, boolean isTemplateName, long creatorUniqueJoinIndex, long audioChannelID, long audioChannelIndicator, boolean isNameHasChanged, int userLimits, long userCountOnMMR, boolean hasUser, long userCount, int status, List users, int mask, Object obj) {
        int newId = (mask & 1) != 0 ? zmPBORoomItem.id : id;
        String newName = (mask & 2) != 0 ? zmPBORoomItem.name : name;
        long newIndex = (mask & 4) != 0 ? zmPBORoomItem.index : index;
        boolean newIsTemplateName = (mask & 8) != 0 ? zmPBORoomItem.isTemplateName : isTemplateName;
        long newCreatorUniqueJoinIndex = (mask & 16) != 0 ? zmPBORoomItem.creatorUniqueJoinIndex : creatorUniqueJoinIndex;
        long newAudioChannelID = (mask & 32) != 0 ? zmPBORoomItem.audioChannelID : audioChannelID;
        long newAudioChannelIndicator = (mask & 64) != 0 ? zmPBORoomItem.audioChannelIndicator : audioChannelIndicator;
        boolean newIsNameHasChanged = (mask & 128) != 0 ? zmPBORoomItem.isNameHasChanged : isNameHasChanged;
        int newUserLimits = (mask & 256) != 0 ? zmPBORoomItem.userLimits : userLimits;
        long newUserCountOnMMR = (mask & 512) != 0 ? zmPBORoomItem.userCountOnMMR : userCountOnMMR;
        boolean newHasUser = (mask & 1024) != 0 ? zmPBORoomItem.hasUser : hasUser;
        long newUserCount = (mask & 2048) != 0 ? zmPBORoomItem.userCount : userCount;
        int newStatus = (mask & 4096) != 0 ? zmPBORoomItem.status : status;
        List newUsers = (mask & 8192) != 0 ? zmPBORoomItem.users : users;
        return zmPBORoomItem.copy(newId, newName, newIndex, newIsTemplateName, newCreatorUniqueJoinIndex, newAudioChannelID, newAudioChannelIndicator, newIsNameHasChanged, newUserLimits, newUserCountOnMMR, newHasUser, newUserCount, newStatus, newUsers);
    }

    /**
     * The number after component is the constructor position, not the order in this file, so
     * component10 is userCountOnMMR and component14 is users.
     */
    public final int component1() {
        return this.id;
    }

    public final long component10() {
        return this.userCountOnMMR;
    }

    public final boolean component11() {
        return this.hasUser;
    }

    public final long component12() {
        return this.userCount;
    }

    public final int component13() {
        return this.status;
    }

    public final List<ZmPBOUser> component14() {
        return this.users;
    }

    public final String component2() {
        return this.name;
    }

    public final long component3() {
        return this.index;
    }

    public final boolean component4() {
        return this.isTemplateName;
    }

    public final long component5() {
        return this.creatorUniqueJoinIndex;
    }

    public final long component6() {
        return this.audioChannelID;
    }

    public final long component7() {
        return this.audioChannelIndicator;
    }

    public final boolean component8() {
        return this.isNameHasChanged;
    }

    public final int component9() {
        return this.userLimits;
    }

    /**
     * The users list is passed on by reference, so the copy and the source share one list.
     */
    public final ZmPBORoomItem copy(int id, String name, long index, boolean isTemplateName, long creatorUniqueJoinIndex, long audioChannelID, long audioChannelIndicator, boolean isNameHasChanged, int userLimits, long userCountOnMMR, boolean hasUser, long userCount, int status, List<ZmPBOUser> users) {
        return new ZmPBORoomItem(id, name, index, isTemplateName, creatorUniqueJoinIndex, audioChannelID, audioChannelIndicator, isNameHasChanged, userLimits, userCountOnMMR, hasUser, userCount, status, users);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZmPBORoomItem)) {
            return false;
        }
        ZmPBORoomItem zmPBORoomItem = (ZmPBORoomItem) other;
        // name and users go through Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals. List equality needs the same ZmPBOUser values in the same order,
        // so a reordered users list makes two otherwise identical rooms unequal.
        return this.id == zmPBORoomItem.id && Intrinsics.areEqual(this.name, zmPBORoomItem.name) && this.index == zmPBORoomItem.index && this.isTemplateName == zmPBORoomItem.isTemplateName && this.creatorUniqueJoinIndex == zmPBORoomItem.creatorUniqueJoinIndex && this.audioChannelID == zmPBORoomItem.audioChannelID && this.audioChannelIndicator == zmPBORoomItem.audioChannelIndicator && this.isNameHasChanged == zmPBORoomItem.isNameHasChanged && this.userLimits == zmPBORoomItem.userLimits && this.userCountOnMMR == zmPBORoomItem.userCountOnMMR && this.hasUser == zmPBORoomItem.hasUser && this.userCount == zmPBORoomItem.userCount && this.status == zmPBORoomItem.status && Intrinsics.areEqual(this.users, zmPBORoomItem.users);
    }

    public final long getAudioChannelID() {
        return this.audioChannelID;
    }

    public final long getAudioChannelIndicator() {
        return this.audioChannelIndicator;
    }

    public final long getCreatorUniqueJoinIndex() {
        return this.creatorUniqueJoinIndex;
    }

    /**
     * hasUser, userCount, userCountOnMMR and the users list are stored independently; nothing here
     * keeps them consistent with each other.
     */
    public final boolean getHasUser() {
        return this.hasUser;
    }

    public final int getId() {
        return this.id;
    }

    public final long getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getUserCount() {
        return this.userCount;
    }

    public final long getUserCountOnMMR() {
        return this.userCountOnMMR;
    }

    public final int getUserLimits() {
        return this.userLimits;
    }

    public final List<ZmPBOUser> getUsers() {
        return this.users;
    }

    @Override
    public int hashCode() {
        // Fields are folded in constructor order from id through isNameHasChanged, each step
        // taking the running value and the multiplier 31; the result seeds secondPart.
        int firstPart = HashUtils.combine(LogFormat.hashLong(LogFormat.hashLong(LogFormat.hashLong(HashUtils.combine(LogFormat.hashLong(HashUtils.combine(Integer.hashCode(this.id) * 31, 31, this.name), 31, this.index), 31, this.isTemplateName), 31, this.creatorUniqueJoinIndex), 31, this.audioChannelID), 31, this.audioChannelIndicator), 31, this.isNameHasChanged);
        // Continues the same fold from userLimits through userCount.
        int secondPart = LogFormat.hashLong(HashUtils.combine(LogFormat.hashLong(LogFormat.combineInt(this.userLimits, firstPart, 31), 31, this.userCountOnMMR), 31, this.hasUser), 31, this.userCount);
        int statusPart = LogFormat.combineInt(this.status, secondPart, 31);
        // The users hash is added last without a further multiply; users must be non-null here, or
        // this throws NullPointerException.
        return this.users.hashCode() + statusPart;
    }

    public final boolean isNameHasChanged() {
        return this.isNameHasChanged;
    }

    public final boolean isTemplateName() {
        return this.isTemplateName;
    }

    /**
     * Fields are copied to locals first, then appended as name=value pairs in constructor order.
     * users prints through the list's toString, which uses ZmPBOUser.toString for each element.
     */
    @Override
    public String toString() {
        int id = this.id;
        String name = this.name;
        long index = this.index;
        boolean isTemplateName = this.isTemplateName;
        long creatorUniqueJoinIndex = this.creatorUniqueJoinIndex;
        long audioChannelID = this.audioChannelID;
        long audioChannelIndicator = this.audioChannelIndicator;
        boolean isNameHasChanged = this.isNameHasChanged;
        int userLimits = this.userLimits;
        long userCountOnMMR = this.userCountOnMMR;
        boolean hasUser = this.hasUser;
        long userCount = this.userCount;
        int status = this.status;
        List<ZmPBOUser> users = this.users;
        StringBuilder sb = new StringBuilder("ZmPBORoomItem(id=").append(id).append(", name=").append(name).append(", index=");
        sb.append(index);
        sb.append(", isTemplateName=");
        sb.append(isTemplateName);
        sb.append(", creatorUniqueJoinIndex=").append(creatorUniqueJoinIndex).append(", audioChannelID=");
        sb.append(audioChannelID);
        sb.append(", audioChannelIndicator=").append(audioChannelIndicator).append(", isNameHasChanged=");
        sb.append(isNameHasChanged);
        sb.append(", userLimits=");
        sb.append(userLimits);
        sb.append(", userCountOnMMR=");
        sb.append(userCountOnMMR);
        sb.append(", hasUser=");
        sb.append(hasUser);
        sb.append(", userCount=").append(userCount).append(", status=");
        sb.append(status);
        sb.append(", users=");
        sb.append(users);
        sb.append(")");
        return sb.toString();
    }
}
