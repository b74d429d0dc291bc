package us.zoom.meeting.advisory.data.message

/**
 * A message the advisory message center queues and shows, one at a time, per conference instance.
 */
interface IAdvisoryMessage
