package us.zoom.zimmsg.chatlist.panel.data

/**
 * How a panel option's unread badge reads: a plain count, or one that needs attention.
 */
enum class UnreadType {
    NORMAL,
    IMPORTANT
}
