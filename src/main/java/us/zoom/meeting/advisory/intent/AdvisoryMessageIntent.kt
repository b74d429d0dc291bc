package us.zoom.meeting.advisory.intent

import us.zoom.meeting.advisory.data.message.AdvisoryMessage

/** What the advisory message center is asked to do. */
sealed class AdvisoryMessageIntent {
    /** Show the displayed messages again (one of them changed). */
    object Refresh : AdvisoryMessageIntent()

    /** Show the notice of a message the center has just displayed. */
    sealed class Show(val message: AdvisoryMessage) : AdvisoryMessageIntent()

    object ShowSummaryDisclaimer : Show(AdvisoryMessage.SummaryDisclaimer)

    object ShowAiDisclaimer : Show(AdvisoryMessage.AiDisclaimer)

    object ShowLiveStream : Show(AdvisoryMessage.LiveStream)

    object ShowSmartRecording : Show(AdvisoryMessage.SmartRecording)

    class ShowCustomDisclaimer(message: AdvisoryMessage.CustomDisclaimer) : Show(message)
}
