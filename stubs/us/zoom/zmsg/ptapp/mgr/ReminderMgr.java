package us.zoom.zmsg.ptapp.mgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belrozo.videobox.ptapp.IMProtos;

/**
 * Stand-in for the native messaging engine's message reminders ("remind me about this message"):
 * it keeps the reminders the user sets, by session and message server time, and the account's
 * reminder settings. The stand-in's settings: reminders on, set up to 30 days ahead, at least 5
 * minutes apart from now, notes up to 150 characters.
 */
public class ReminderMgr {
    private final Map<String, IMProtos.ReminderInfo> reminders = new LinkedHashMap<>();
    private boolean enabled = true;
    private int timeoutSeconds = 30 * 24 * 3600;
    private int minIntervalSeconds = 300;
    private int maxNoteLength = 150;
    private int maxCount = 100;

    private static String key(String sessionId, long serverTime) {
        return sessionId + "\n" + serverTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** How far ahead a reminder may be set, in seconds. */
    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    /** How soon from now a reminder may be set at the earliest, in seconds. */
    public int getMinIntervalSeconds() {
        return minIntervalSeconds;
    }

    public int getMaxNoteLength() {
        return maxNoteLength;
    }

    /** How many reminders the account may have at once. */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Sets (or replaces) the reminder of the message, due remindSeconds from now, with its note.
     * 0 on success; 1 when reminders are off or the time is not ahead.
     */
    public int setReminder(String sessionId, long serverTime, int remindSeconds, String note) {
        if (!enabled || sessionId == null || remindSeconds <= 0) {
            return 1;
        }
        IMProtos.ReminderInfo info = IMProtos.ReminderInfo.newBuilder()
            .setSession(sessionId)
            .setSvrTime(serverTime)
            .setNote(note == null ? "" : note)
            .setTimeout(System.currentTimeMillis() / 1000 + remindSeconds)
            .build();
        reminders.put(key(sessionId, serverTime), info);
        return 0;
    }

    /** The reminder of the message, or null. */
    public IMProtos.ReminderInfo getReminder(String sessionId, long serverTime) {
        return reminders.get(key(sessionId, serverTime));
    }

    /** Removes the reminder of the message: 0 on success, 1 when it had none. */
    public int removeReminder(String sessionId, long serverTime) {
        return reminders.remove(key(sessionId, serverTime)) != null ? 0 : 1;
    }

    public List<IMProtos.ReminderInfo> getReminders() {
        return new ArrayList<>(reminders.values());
    }
}
