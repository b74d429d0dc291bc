package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InMeetingLiveStreamControllerImpl;

/**
 * Wraps the live stream controller like the other controllers' trackers; the controller has no
 * calls of its own to record.
 */
public class LiveStreamControllerEventTrack extends InMeetingLiveStreamControllerImpl {
}
