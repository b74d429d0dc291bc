package us.zoom.sdk;

public interface InMeetingBOController {
}
