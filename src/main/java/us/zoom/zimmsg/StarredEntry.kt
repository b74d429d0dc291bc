package us.zoom.zimmsg

/**
 * A starred (bookmarked) message as the bookmarks page lists it: its session and its server time.
 */
data class StarredEntry(val sessionId: String, val time: Long)
