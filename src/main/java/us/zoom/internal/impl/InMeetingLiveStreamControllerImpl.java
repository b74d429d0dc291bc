package us.zoom.internal.impl;

import us.zoom.sdk.InMeetingLiveStreamController;

/**
 * The meeting's live stream controller. The link to watch the stream is read by the in-meeting
 * service; the app calls nothing on this controller.
 */
public class InMeetingLiveStreamControllerImpl implements InMeetingLiveStreamController {
}
