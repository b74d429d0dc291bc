package us.zoom.business;

/**
 * Shared values of the meeting screen's tips.
 */
public class TipConstants {
    /** How long a text tip stays up unless its caller gives another duration, in ms. */
    public static final long DEFAULT_DURATION = 4000L;
}
