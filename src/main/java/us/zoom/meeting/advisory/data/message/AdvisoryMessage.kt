package us.zoom.meeting.advisory.data.message

import com.belrozo.videobox.confapp.ConfAppProtos

/**
 * The advisory messages of a meeting: the breakout room, personal breakout room, plain disclaimer
 * and server notices, and the common disclaimers, which the user can turn off one type at a time
 * (see [Common.messageType]).
 */
sealed class AdvisoryMessage : IAdvisoryMessage {

    object Pbo : AdvisoryMessage()

    object BoBeforeEnter : AdvisoryMessage()

    object Bo : AdvisoryMessage()

    object DisclaimerPlain : AdvisoryMessage()

    object Server : AdvisoryMessage()

    /**
     * A disclaimer that the user can turn off by its type. The types are the disclaimer types that
     * the SDK's disclaimer hooks receive.
     */
    sealed class Common(val messageType: Int) : AdvisoryMessage()

    object LiveStream : Common(TYPE_LIVE_STREAM)

    object SummaryDisclaimer : Common(TYPE_SUMMARY)

    object AiDisclaimer : Common(TYPE_AI)

    object SmartRecording : Common(TYPE_SMART_RECORDING)

    object LegalTranscription : Common(TYPE_LEGAL_TRANSCRIPTION)

    /** A disclaimer the meeting's host set up, with the title and text the engine sent. */
    class CustomDisclaimer(val disclaimerInfo: ConfAppProtos.CmmDisclaimerInfo) : Common(TYPE_CUSTOM)

    companion object {
        const val TYPE_LIVE_STREAM = 4
        const val TYPE_SUMMARY = 8
        const val TYPE_CUSTOM = 16
        const val TYPE_AI = 17
        const val TYPE_SMART_RECORDING = 18
        const val TYPE_LEGAL_TRANSCRIPTION = 19
    }
}
