/*
 * Identifies a conference instance by a type code and a room ID. When its own values are unusable,
 * it takes the current instance's values from the meeting service. Equality and hashing both work
 * on resolved values, and the room ID counts only for types 5 and 8. The object is mutable,
 * because resolve() and the setters rewrite its fields in place.
 */
package us.zoom.component.sdk.meetingsdk.scene.meeting

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Implementation of [ConfInstInfo].
 */
data class ConfInstInfoImpl(
    private var confInstType: Int = 0,
    private var roomID: Int = 65534
) : ConfInstInfo {

    /**
     * Check if this instance type requires room ID.
     */
    private fun needRoomId(): Boolean {
        // Types 5 and 8 are the ones where equals and hashCode also key on the room ID.
        val type = getConfInstType()
        return type == 5 || type == 8
    }

    // Type 9 is never valid; a room ID of 65535 is treated as unresolved.
    override fun isValid(): Boolean {
        return when {
            getConfInstType() == 9 -> false
            // Any room other than 65535 passes, including the default 65534, so a plain
            // ConfInstInfoImpl() is valid.
            getRoomID() != 65535 -> true
            else -> false
        }
    }

    // Takes over the current conference instance when this one is not valid.
    override fun resolve(): ConfInstInfo {
        if (isValid()) {
            return this
        }

        // Reaches the global MeetingSdkMgr, so resolving an invalid instance depends on the
        // meeting service being available.
        val confInst = MeetingSdkMgr.INSTANCE
            .serviceContainer
            .meeting
            .meetingStateAccessor
            .getCurConfInstInfo()

        // Copies the values in place and returns this, so every holder of this object sees the new
        // type and room.
        setConfInstType(confInst.getConfInstType())
        setRoomID(confInst.getRoomID())

        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfInstInfoImpl) return false

        // Fresh copies are resolved, so comparing never rewrites either operand. An invalid (9,
        // 65535) compares as whatever the current instance is.
        val thisInst = ConfInstInfoImpl(getConfInstType(), getRoomID()).resolve()
        val otherInst = ConfInstInfoImpl(other.getConfInstType(), other.getRoomID()).resolve()

        // For example, (5, 1) and (5, 2) differ, while (4, 1) and (4, 7) are equal because only
        // the type counts.
        return if (thisInst.getConfInstType() == 5 || thisInst.getConfInstType() == 8) {
            thisInst.getConfInstType() == otherInst.getConfInstType() &&
                    thisInst.getRoomID() == otherInst.getRoomID()
        } else {
            thisInst.getConfInstType() == otherInst.getConfInstType()
        }
    }

    override fun hashCode(): Int {
        // Unlike equals, this resolves the object itself, so hashing an invalid instance rewrites
        // its fields.
        if (!isValid()) {
            resolve()
        }

        return if (needRoomId()) {
            // For example, (5, 3) hashes to 5*31+3 = 158. This matches equals, which also ignores
            // the room for other types.
            getConfInstType() * 31 + getRoomID()
        } else {
            getConfInstType()
        }
    }

    override fun toString(): String {
        // Prints the stored fields without resolving, so an unresolved room of 65535 shows as is.
        return "ZmConfInstInfo(confInstType=$confInstType, roomID=$roomID)"
    }

    override fun getConfInstType(): Int = confInstType

    override fun getRoomID(): Int = roomID

    /**
     * Mutation also happens through resolve(), which calls both setters together.
     */
    fun setConfInstType(value: Int) {
        confInstType = value
    }

    fun setRoomID(value: Int) {
        roomID = value
    }
}
