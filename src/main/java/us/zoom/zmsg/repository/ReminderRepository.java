package us.zoom.zmsg.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.mgr.ReminderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The message reminders of one messaging context ("remind me about this message"), as the
 * engine keeps them, by session and message server time, with the account's reminder settings.
 */
public class ReminderRepository {

    @NonNull
    private final MessengerInstance messengerInst;

    public ReminderRepository(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @Nullable
    private ReminderMgr getReminderMgr() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger == null ? null : zoomMessenger.getReminderMgr();
    }

    /** Whether the account may set reminders; false without a messenger. */
    public boolean isEnabled() {
        ReminderMgr mgr = getReminderMgr();
        return mgr != null && mgr.isEnabled();
    }

    /** How far ahead a reminder may be set, in seconds (0 without a messenger). */
    public int getTimeoutSeconds() {
        ReminderMgr mgr = getReminderMgr();
        return mgr == null ? 0 : mgr.getTimeoutSeconds();
    }

    /** How soon from now a reminder may be set at the earliest, in seconds. */
    public int getMinIntervalSeconds() {
        ReminderMgr mgr = getReminderMgr();
        return mgr == null ? 0 : mgr.getMinIntervalSeconds();
    }

    /** The longest note a reminder takes. */
    public int getMaxNoteLength() {
        ReminderMgr mgr = getReminderMgr();
        return mgr == null ? 0 : mgr.getMaxNoteLength();
    }

    /** How many reminders the account may have at once (0 without a messenger). */
    public int getMaxCount() {
        ReminderMgr mgr = getReminderMgr();
        return mgr == null ? 0 : mgr.getMaxCount();
    }

    /** The reminders set now, of every session. */
    @NonNull
    public List<IMProtos.ReminderInfo> getReminders() {
        ReminderMgr mgr = getReminderMgr();
        return mgr == null ? new ArrayList<>() : mgr.getReminders();
    }

    /**
     * The message's reminder as a remind-me option: the seconds from now until it is due; null
     * when the message has none.
     */
    @Nullable
    public Integer getReminderOption(@NonNull String sessionId, long serverTime) {
        IMProtos.ReminderInfo info = getReminderInfo(sessionId, serverTime);
        return info == null ? null : Integer.valueOf((int) Math.max(0L, info.getTimeout() - System.currentTimeMillis() / 1000L));
    }

    @Nullable
    public IMProtos.ReminderInfo getReminderInfo(@NonNull String sessionId, long serverTime) {
        ReminderMgr mgr = getReminderMgr();
        return mgr == null ? null : mgr.getReminder(sessionId, serverTime);
    }

    public boolean hasReminder(@NonNull String sessionId, long serverTime) {
        return getReminderInfo(sessionId, serverTime) != null;
    }

    /** Removes the message's reminder: 0 on success, else an error code. */
    public int removeReminder(@NonNull String sessionId, long serverTime) {
        ReminderMgr mgr = getReminderMgr();
        return mgr == null ? 1 : mgr.removeReminder(sessionId, serverTime);
    }

    /**
     * Sets the reminder of the message, due remindSeconds from now, with its note: 0 on success,
     * else an error code.
     */
    public int saveReminder(@NonNull String sessionId, long serverTime, int remindSeconds, @NonNull String note) {
        ReminderMgr mgr = getReminderMgr();
        return mgr == null ? 1 : mgr.setReminder(sessionId, serverTime, remindSeconds, note);
    }
}
