package us.zoom.sdk;

public interface InMeetingWhiteboardCtrlEvent {
}
