// Stand-in for the native phone engine's server settings (ServerSettings): values the phone
// service sends the client. Without the phone service none is sent: there is no reminder page
// URL, and the retry interval is the client's own default of 7 s (VoicemailTaskReminder's
// starting delay).
package us.zoom.zphone.server;

public final class ServerSettings {
    private static final long DEFAULT_VOICEMAIL_TASK_RETRY_INTERVAL_SECONDS = 7;

    private ServerSettings() {
    }

    /** The page that explains voicemail tasks, linked from the reminder; null when none. */
    public static String getVoicemailTaskReminderUrl() {
        return null;
    }

    /** Seconds between requests for a voicemail's tasks while they are being generated. */
    public static long getVoicemailTaskRetryIntervalSeconds() {
        return DEFAULT_VOICEMAIL_TASK_RETRY_INTERVAL_SECONDS;
    }
}
