package us.zoom.meeting.advisory.repository.inst

/** The advisory messages queued in the webinar's green room. */
class GreenRoomAdvisoryMessageRepository : DefaultAdvisoryMessageRepository()
