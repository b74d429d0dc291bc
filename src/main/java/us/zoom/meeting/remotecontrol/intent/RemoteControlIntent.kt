package us.zoom.meeting.remotecontrol.intent

/**
 * What happens to the share this user may remote-control: the share's source starts or stops
 * sending, goes, or its session ends; the sharer is asked for control or grants it; the viewer
 * closes.
 */
sealed class RemoteControlIntent {
    object StartSendShareSource : RemoteControlIntent()

    object StopSendShareSource : RemoteControlIntent()

    object ShareSourceRemoved : RemoteControlIntent()

    object ShareSessionEnded : RemoteControlIntent()

    object ShareRequested : RemoteControlIntent()

    object ShareGranted : RemoteControlIntent()

    object Close : RemoteControlIntent()

    override fun toString(): String = "[RemoteControlIntent]: ${javaClass.simpleName}"
}
