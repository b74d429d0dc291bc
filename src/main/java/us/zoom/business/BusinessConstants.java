package us.zoom.business;

/**
 * Shared values of the meeting screens: the tags their tips, alerts and reminders are shown and
 * looked up under, and their delays.
 */
public final class BusinessConstants {

    /** The tag of the tip that tells the meeting is being archived. */
    public static final String ARCHIVE_TIP = "archive_tip";

    /** The tag of the alert that reminds the webinar is live streamed. */
    public static final String ALERT_LIVE_STREAM_REMINDER = "alert_live_stream_reminder";

    /** The tag of the dialog that reminds the webinar is recorded. */
    public static final String RECORDING_REMINDER_TAG = "recording_reminder";

    /** How long a tip stays up unless its caller gives another duration, in ms. */
    public static final long TIP_DEFAULT_DURATION = TipConstants.DEFAULT_DURATION;

    /** How long the status strip waits before it refreshes after a change, in ms. */
    public static final long REFRESH_DELAY = 500L;

    /** How long a search waits for more typing before it runs, in ms. */
    public static final long SEARCH_DELAY_MILLIS = 300L;

    /** How long incoming chat messages are held back to be shown together when they come fast, in ms. */
    public static final long CHAT_MSG_SLOW_INTERVAL = 1000L;

    private BusinessConstants() {
    }
}
