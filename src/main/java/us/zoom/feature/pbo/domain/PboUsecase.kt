package us.zoom.feature.pbo.domain

import us.zoom.core.helper.LogHelper
import us.zoom.feature.pbo.data.PboRepository

/**
 * ZmPBOUsecase
 *
 * Breakout room operations, delegating to [PboRepository].
 *
 * **Methods:**
 * - [inviteUsers]: invites users to a breakout room
 * - [joinBo]: joins a breakout room
 * - [leaveCurrentBo]: leaves the current breakout room
 */
public class PboUsecase(
  private val repository: PboRepository,
) {
  public companion object {
    /**
     * Shared tag for every log line in this class.
     */
    private const val TAG = "ZmPBOUsecase"
  }

  /**
   * Joins [roomId] and then responds with event type `1`.
   *
   * Refer to [respond] method.
   *
   * @param feedbackId The feedback ID to respond to.
   * @param roomId The unique identifier of the room.
   * @param user The ID of the user.
   * @return `true` if the response was successful, `false` otherwise.
   * @see respond
   */
  public fun accept(
    feedbackId: Long,
    roomId: Long,
    user: Long,
  ): Boolean {
    LogHelper.debug(TAG, "accept() called with: roomId = $roomId, user = $user")
    // The join is requested first and its result is dropped, so the returned value reflects only
    // the response sent afterwards.
    joinBo(roomId, user)
    // Event type 1 is what accept sends; decline sends 2 with the same feedback, room and user.
    return respond(feedbackId, 1, roomId, user)
  }

  /**
   * Responds with event type `2`.
   *
   * Refer to [respond] method.
   *
   * @param feedbackId The feedback ID to respond to.
   * @param roomId The unique identifier of the room.
   * @param user The ID of the user.
   * @return `true` if the decline was successful, `false` otherwise.
   * @see respond
   */
  public fun decline(
    feedbackId: Long,
    roomId: Long,
    user: Long,
  ): Boolean {
    LogHelper.debug(TAG, "decline() called with: roomId = $roomId, user = $user")
    // Unlike accept, no join is attempted before responding.
    return respond(feedbackId, 2, roomId, user)
  }

  /**
   * Request to join [user] into [roomId].
   *
   * Logs the join operation and delegates to the repository. Returns `true` if the request was successful.
   *
   * @param roomId The unique identifier of the room to join.
   * @param user The ID of the user.
   * @return `true` if the request was successful, `false` otherwise.
   */
  public fun joinBo(
    roomId: Long,
    user: Long,
  ): Boolean {
    LogHelper.debug(TAG, "joinBo() called with: roomid = $roomId, user = $user")
    return repository.joinBo(roomId, user)
  }

  /**
   * Leaves the current breakout room.
   *
   * Delegates the leave request to the repository.
   *
   * @return `true` if the leave request was successful, `false` otherwise.
   */
  public fun leaveCurrentBo(): Boolean {
    LogHelper.debug(TAG, "leaveCurrentBO: ")
    // No room is passed; the repository decides which breakout room is current.
    return repository.leaveCurrentBo()
  }

  /**
   * Invites the given users to a breakout room.
   *
   * @param users The list of user IDs to invite.
   * @return `true` if invitations to breakout rooms were successful, `false` otherwise.
   */
  public fun inviteUsers(users: List<Long>): Boolean {
    // The whole list is logged and then passed on unchanged, including when it is empty.
    LogHelper.debug(TAG, "inviteToBO() called with: users = $users")
    return repository.inviteToBo(users)
  }

  /**
   * Sends a response with [eventType] for [feedbackId], [roomId] and [user] to the repository.
   *
   * @param feedbackId The feedback ID to respond to.
   * @param eventType The type of event.
   * @param roomId The unique identifier of the breakout room.
   * @param user The ID of the user.
   * @return `true` if the respond request was successful, `false` otherwise.
   */
  private fun respond(
    feedbackId: Long,
    eventType: Int,
    roomId: Long,
    user: Long,
  ): Boolean {
    // Nothing is validated here; IDs and the event type reach the repository exactly as given.
    return repository.respondToEvent(feedbackId, eventType, roomId, user)
  }
}
