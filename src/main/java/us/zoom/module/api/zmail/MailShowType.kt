package us.zoom.module.api.zmail

/**
 * How the mail tab's badge shows unread mail ([IZMailService.getUnreadCountShowType] gives the
 * ordinal): a dot, or the count.
 */
enum class MailShowType {
    Dot,
    Number,
}
