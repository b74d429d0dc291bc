package us.zoom.sdk;

public interface InMeetingAnnotationController {
}
