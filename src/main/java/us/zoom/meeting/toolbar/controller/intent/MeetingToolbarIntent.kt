package us.zoom.meeting.toolbar.controller.intent

/**
 * Meeting events for the toolbar: the participant list is shown, the sidecar is to be refreshed, audio was taken
 * over (preemption).
 */
sealed class MeetingToolbarIntent : IToolbarControllerIntent {
    object ShowParticipants : MeetingToolbarIntent()

    object RefreshSidecar : MeetingToolbarIntent()

    object PreemptionAudio : MeetingToolbarIntent()

    override fun toString(): String = "[MeetingToolbarIntent]: ${javaClass.simpleName}"
}
