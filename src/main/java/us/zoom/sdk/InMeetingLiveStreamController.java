package us.zoom.sdk;

public interface InMeetingLiveStreamController {
}
