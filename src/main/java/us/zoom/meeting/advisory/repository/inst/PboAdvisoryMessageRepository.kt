package us.zoom.meeting.advisory.repository.inst

/** The advisory messages queued in a personal breakout room. */
class PboAdvisoryMessageRepository : DefaultAdvisoryMessageRepository()
