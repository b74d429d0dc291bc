/*
 * Stand-in for the native engine's chat event tracking (JNI; the engine and the servers that
 * collect its events can't be had). Each tracked event goes to the log.
 */
package us.zoom.zmsg.ptapp;

import us.zoom.core.helper.LogHelper;

public class ZoomLogEventTracking {

    private static final String TAG = "ZoomLogEventTracking";

    private ZoomLogEventTracking() {
    }

    /**
     * The user set a custom reminder on a message: the reminder code, the message, the preset
     * timeout, the seconds until the reminder and the note's length (never its text).
     */
    public static void eventTrackRemindMeCustom(int code, String sessionId, long serverTime, int timeout,
            int remindSeconds, int noteLength) {
        LogHelper.info(TAG, "event: remind me custom, code %d, session %s, message %d, timeout %d, in %d s, note %d chars",
                code, sessionId, serverTime, timeout, remindSeconds, noteLength);
    }

    /** A sign-up was accepted (the new account's email, which is not logged). */
    public static void eventTrackSignUp(String email) {
        LogHelper.info(TAG, "event: sign up");
    }

    /** The user set their presence (the new presence code). */
    public static void eventTrackSetPresence(int presence) {
        LogHelper.info(TAG, "event: set presence %d", presence);
    }

    /** The user's presence changed (the new status, and why). */
    public static void eventTrackPresenceChange(int status, int reason) {
        LogHelper.info(TAG, "event: presence change %d, reason %d", status, reason);
    }

    /** A message send was measured (its chat, start, duration and error code). */
    public static void eventTrackIMPerformance(us.zoom.zmsg.model.ChatTrackingInfo info) {
        LogHelper.info(TAG, "event: IM performance, %s", info);
    }

    /** The user switched the home screen to its meetings tab. */
    public static void eventTrackSwitchTabToMeeting() {
        LogHelper.info(TAG, "event: switch tab to meeting", new Object[0]);
    }

    /** The user blocked a contact. */
    public static void eventTrackBlockContact() {
        LogHelper.info(TAG, "event: block contact", new Object[0]);
    }

    /** The user joined a channel from the team chat "new" menu. */
    public static void eventTrackJoinGroup() {
        LogHelper.info(TAG, "event: join group", new Object[0]);
    }

    /** The user started a new chat; whether it was started from a shortcut. */
    public static void eventTrackStartNewChat(boolean fromShortcut) {
        LogHelper.info(TAG, "event: start new chat, shortcut %b", fromShortcut);
    }

    /** The user switched the reminders page to a tab: the tab's event id (all, upcoming, past). */
    public static void eventTrackReminderTabs(int eventId) {
        LogHelper.info(TAG, "event: reminders tab %d", eventId);
    }

    /** The user opened the search of the phone's SMS tab. */
    public static void eventTrackSMSTabSearch() {
        LogHelper.info(TAG, "event: SMS tab search", new Object[0]);
    }

    public static void eventTrackSMSInSessionSearch() {
        LogHelper.info(TAG, "event: SMS search in a conversation", new Object[0]);
    }

    /** The user saved a message's picture as an emoji (whether the message is in a group chat). */
    public static void eventTrackSaveEmoji(boolean isGroup) {
        LogHelper.info(TAG, "event: save emoji, group %b", isGroup);
    }
}
