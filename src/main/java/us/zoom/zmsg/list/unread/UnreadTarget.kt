package us.zoom.zmsg.list.unread

/**
 * Sealed, so a `when` over it can be exhaustive. Subclasses are not data classes, so they compare
 * by identity.
 */
sealed class UnreadTarget(
    val name: String
) {
    class PlainTarget(
        name: String
    ) : UnreadTarget(name)

    class TimestampedTarget(
        name: String,
        val timestamp: Long
    ) : UnreadTarget(name)

    class ChannelTarget(
        name: String,
    ) : UnreadTarget(name)
}
