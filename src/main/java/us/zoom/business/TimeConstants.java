package us.zoom.business;

/**
 * Shared durations of the meeting screen.
 */
public class TimeConstants {
    /** How long a caption stays on the screen after the last caption message, in ms. */
    public static final long CAPTION_HIDE_DELAY = 5000L;
}
