package us.zoom.meeting.advisory.repository.inst

/** The advisory messages queued in a breakout room of the old kind. */
class OldBoAdvisoryMessageRepository : DefaultAdvisoryMessageRepository()
