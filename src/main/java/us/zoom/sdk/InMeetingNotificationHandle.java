package us.zoom.sdk;

public interface InMeetingNotificationHandle {
}
