package us.zoom.component.businessline.meeting.singleprocess

import us.zoom.component.businessline.meeting.ZmMainMeetingActivity

/**
 * The meeting's screen when the meeting runs in the app's own process: the same screen, declared
 * on its own so that it is launched in that process.
 */
class ZmMainMeetingActivityForSP : ZmMainMeetingActivity()
