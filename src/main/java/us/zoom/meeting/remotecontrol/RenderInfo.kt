package us.zoom.meeting.remotecontrol

/**
 * The render unit that shows a share: its render handle (0 while it has none) and the share source it draws
 * (0 until one is set).
 */
data class RenderInfo(val handle: Long, val shareSourceId: Long)
