package com.belrozo.videobox.monitorlog;

import us.zoom.core.helper.LogHelper;

/**
 * The meeting's user-action log: each call writes one line (what the user did, or the numbered
 * event and where it happened) to the shared log.
 */
public final class MonitorLogger {

    private static final String TAG = "MonitorLogger";

    private MonitorLogger() {
    }

    /**
     * Closes the user's current action in the log (a page asked the user to confirm it): the log is
     * written line by line, so a mark line tells the actions apart.
     */
    public static void flush() {
        LogHelper.log(TAG, "flush");
    }

    /** The user turned the speaker on or off. */
    public static void logSpeakerSwitch(boolean on) {
        LogHelper.info(TAG, "speaker switched %s", on ? "on" : "off");
    }

    /** The audio was routed to, or away from, the loudspeaker. */
    public static void logLoudSpeakerSwitch(boolean useLoudspeaker) {
        LogHelper.info(TAG, "loudspeaker switched %s", useLoudspeaker ? "on" : "off");
    }

    public static void logSpeakerLayoutSwitched() {
        LogHelper.info(TAG, "switched to speaker layout");
    }

    public static void logGalleryLayoutSwitched() {
        LogHelper.info(TAG, "switched to gallery layout");
    }

    public static void logDisconnectAudio() {
        LogHelper.info(TAG, "disconnected audio");
    }

    public static void logOpenChat() {
        LogHelper.info(TAG, "opened chat");
    }

    public static void logShowAudioTip() {
        LogHelper.info(TAG, "showed audio tip");
    }

    public static void logEnableLiveTranscript() {
        LogHelper.info(TAG, "enabled live transcript");
    }

    public static void logDisableLiveTranscript() {
        LogHelper.info(TAG, "disabled live transcript");
    }

    /** A numbered event. */
    public static void logEvent(int event) {
        LogHelper.info(TAG, "event %d", event);
    }

    /** A numbered event at a numbered place of the UI. */
    public static void logEvent(int event, int location) {
        LogHelper.info(TAG, "event %d at %d", event, location);
    }

    /** A numbered event of a kind with its value, at a numbered place of the UI. */
    public static void logEvent(int event, int kind, String value, int location) {
        LogHelper.info(TAG, "event %d kind %d value %s at %d", event, kind, value, location);
    }

    /** A numbered event of the audio options. */
    public static void trackEvent(int event) {
        LogHelper.info(TAG, "tracked event %d", event);
    }
}
