package us.zoom.sdk;

/**
 * How to enter a meeting: no_audio joins without connecting audio, no_video with the camera off.
 */
public class JoinMeetingOptions {

    public boolean no_audio;
    public boolean no_video;
}
