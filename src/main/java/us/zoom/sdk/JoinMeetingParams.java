package us.zoom.sdk;

/**
 * Which meeting to join and under which name. meetingNo holds digits only.
 */
public class JoinMeetingParams {

    public String meetingNo;
    public String displayName;
    public String password;
}
