package us.zoom.meeting.advisory.data.message

import us.zoom.meeting.advisory.data.AdvisoryMessageContentType

/** Questions about a list of advisory messages. */
object AdvisoryMessageUtils {

    /**
     * What the messages tell together, as one content type: live stream, recording, AI Companion
     * (AI and summary disclaimers) and captions (legal transcription) merged; the other messages
     * add nothing. A list with none of them gives an unknown type without flags.
     */
    @JvmStatic
    fun getContentType(messages: List<AdvisoryMessage>): AdvisoryMessageContentType {
        var result: AdvisoryMessageContentType? = null
        for (message in messages) {
            val type = when (message) {
                AdvisoryMessage.LiveStream -> AdvisoryMessageContentType.Livestream
                AdvisoryMessage.SmartRecording -> AdvisoryMessageContentType.Recording
                AdvisoryMessage.AiDisclaimer, AdvisoryMessage.SummaryDisclaimer -> AdvisoryMessageContentType.Ai
                AdvisoryMessage.LegalTranscription -> AdvisoryMessageContentType.Cc
                else -> null
            } ?: continue
            result = result?.merge(type) ?: type
        }
        return result ?: AdvisoryMessageContentType.UnknownContentType(0)
    }
}
