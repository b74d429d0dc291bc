package us.zoom.sdk;

/**
 * What a join is about to enter, reported to MeetingServiceListener before the meeting starts.
 */
public class MeetingParameter {

    public long meeting_number;
    public String meeting_topic;
}
