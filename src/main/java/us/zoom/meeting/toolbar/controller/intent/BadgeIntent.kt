package us.zoom.meeting.toolbar.controller.intent

/**
 * Badges on toolbar buttons: Q&A questions and answers received, the sidecar ready.
 */
sealed class BadgeIntent : IToolbarControllerIntent {
    object QaQuestionReceived : BadgeIntent()

    object QaAnswerReceived : BadgeIntent()

    object QaMeetingAnswerReceived : BadgeIntent()

    object SidecarReady : BadgeIntent()

    override fun toString(): String = "[BadgeIntent]: ${javaClass.simpleName}"
}
