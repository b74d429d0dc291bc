package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InMeetingBOControllerImpl;

/**
 * Wraps the breakout room controller like the other controllers' trackers; the controller has no
 * calls of its own to record.
 */
public class BoControllerEventTrack extends InMeetingBOControllerImpl {
}
