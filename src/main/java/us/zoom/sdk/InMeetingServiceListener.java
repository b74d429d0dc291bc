package us.zoom.sdk;

/**
 * Receives the events of the running meeting. The app registers a dynamic proxy of it, so it sees
 * every event the meeting reports.
 */
public interface InMeetingServiceListener {
}
