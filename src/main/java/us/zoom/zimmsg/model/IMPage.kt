package us.zoom.zimmsg.model

/**
 * The team chat pages that report how they are used, by the name their records are kept under.
 */
enum class IMPage(val pageName: String) {
    BOOKMARK("bookmark"),
    MENTION("mention"),
    CHATLIST("chatlist"),
}
