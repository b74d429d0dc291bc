package us.zoom.meeting.toolbar.controller.intent

/**
 * Tips around the toolbar: the webinar card tip, the audio tip refreshed, the GR, breakout and lobby tips shown.
 */
sealed class ToolbarTipIntent : IToolbarControllerIntent {
    object WebinarCardTip : ToolbarTipIntent()

    object OnAudioTipRefreshed : ToolbarTipIntent()

    object OnGrTipShown : ToolbarTipIntent()

    object OnBreakoutTipShown : ToolbarTipIntent()

    object OnLobbyTipShown : ToolbarTipIntent()

    override fun toString(): String = "[ToolbarTipIntent]: ${javaClass.simpleName}"
}
