package us.zoom.meeting.advisory.intent

/** What the advisory message center is asked to do. */
sealed class AdvisoryMessageIntent {
    /** Show the displayed messages again (one of them changed). */
    object Refresh : AdvisoryMessageIntent()
}
