package us.zoom.business.utils;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * Reads the business features' states as the engine reports them.
 */
public class BusinessUtils {

    private BusinessUtils() {
    }

    /**
     * Whether a feature's enable state (for example the conference's web apps state) says it is
     * on: 0 means off, any other state is one of its on states.
     */
    public static boolean isEnabledState(int enableState) {
        return enableState != 0;
    }

    /** A notification id from any int: its remainder by a million, made non-negative (0 to 999999). */
    public static int normalizeId(int id) {
        return Math.abs(id % 1000000);
    }

    /**
     * The id of the last notification of a data type (1: workspaces). A data type keeps one
     * notification at a time, under its own number, so a new one replaces the last and a caller
     * can take the last down by the same id.
     */
    public static int getLastNotifyId(int dataType) {
        return normalizeId(dataType);
    }

    /** What a push notification shows: its title and its message. */
    public static class PushInfo {
        private final String title;
        private final String message;

        public PushInfo(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }

    /** What a message notification shows: its title and its text. */
    public static class NotificationText {
        private final String title;
        private final String content;

        public NotificationText(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /** Keeps whether leaving a meeting asks first; the meeting settings page reads it as ask_leave_enabled. */
    public static void setAskLeaveEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue("ask_leave_enabled", enabled);
    }

    /** Keeps whether the user turned the Kubi stand on in the meeting settings. */
    public static void setKubiEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue("kubi_enabled", enabled);
    }

    /** Whether the user turned the Kubi stand on; off until they do. */
    public static boolean isKubiEnabled() {
        return PreferenceUtil.readBooleanValue("kubi_enabled", false);
    }
}
