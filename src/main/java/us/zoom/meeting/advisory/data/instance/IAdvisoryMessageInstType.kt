package us.zoom.meeting.advisory.data.instance

/**
 * The conference instance whose advisory messages a repository queues: the main meeting, its
 * green room, a breakout room (the old or the new kind) or a personal breakout room.
 */
sealed interface IAdvisoryMessageInstType {

    object DefaultType : IAdvisoryMessageInstType

    object GreenRoomType : IAdvisoryMessageInstType

    object OldBoType : IAdvisoryMessageInstType

    object NewBoType : IAdvisoryMessageInstType

    object PboType : IAdvisoryMessageInstType
}
