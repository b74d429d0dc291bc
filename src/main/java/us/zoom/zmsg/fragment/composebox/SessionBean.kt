package us.zoom.zmsg.fragment.composebox

import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * Equality covers every field, including mIMAddrBookItem, which defaults to null.
 */
data class SessionBean(
    val sessionId: String?,
    val isGroup: Boolean,
    val isReply: Boolean,
    val isPMC: Boolean,
    val isE2EChat: Boolean,
    val isRobot: Boolean,
    val mIMAddrBookItem: ZmBuddyMetaInfo? = null,
    /** The group is a channel (a chat room), not a group chat. */
    val isChannel: Boolean = false,
    /** The chat is the user's chat with themself (my notes). */
    val isMyNotes: Boolean = false
)
