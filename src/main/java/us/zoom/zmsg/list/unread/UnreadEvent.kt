package us.zoom.zmsg.list.unread

/**
 * Equality covers both fields, and source defaults to null.
 */
data class UnreadEvent(
    val target: String,
    val source: String? = null,
)
