package us.zoom.feature.pbo.data

/**
 * Where the personal breakout room operations of [us.zoom.feature.pbo.domain.PboUsecase] go: the
 * meeting engine's side of joining, leaving, inviting to a room and answering a room event. Each
 * returns whether the request was taken.
 */
interface PboRepository {

    /** Asks to move [user] into the room [roomId]. */
    fun joinBo(roomId: Long, user: Long): Boolean

    /** Asks to leave the breakout room the user is in now. */
    fun leaveCurrentBo(): Boolean

    /** Invites the [users] (user ids) to a breakout room. */
    fun inviteToBo(users: List<Long>): Boolean

    /** Answers the room event [feedbackId] with [eventType] (1: accept, 2: decline) for [roomId] and [user]. */
    fun respondToEvent(feedbackId: Long, eventType: Int, roomId: Long, user: Long): Boolean
}
