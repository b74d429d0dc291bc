package us.zoom.zmsg.ptapp.mm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the native messaging engine's notification settings (block-all mode, do not
 * disturb, snooze, muted sessions, chat-list options). The engine holds one set of settings per
 * signed-in user, so every wrapper of a handle reads and writes the same state here.
 */
public class NotificationSettingMgr {

    /** Block-all values {first, second, mode}; mode 1 notifies at once, 2 only when idle. */
    private static final int[] blockAll = {0, 0, 1};
    private static final DndSetting dnd = new DndSetting();
    private static DndSetting historyDnd;
    /** {minutes, start, end} of the last snooze; none yet. */
    private static long[] snooze = {0, 0, 0};
    private static final Set<String> mutedSessions = new LinkedHashSet<>();
    private static boolean hideUserSignatureBanner;
    private static boolean keepAllUnreadChannelOnTop;
    /** 1: the channels' "new messages" hint line is shown. */
    private static int hintLineForChannels = 1;

    private final long handle;

    public NotificationSettingMgr(long handle) {
        this.handle = handle;
    }

    public long getNativeHandle() {
        return handle;
    }

    public int[] getBlockAllSettings() {
        synchronized (blockAll) {
            return blockAll.clone();
        }
    }

    public boolean applyBlockAllSettings(int first, int second, int mode) {
        synchronized (blockAll) {
            blockAll[0] = first;
            blockAll[1] = second;
            blockAll[2] = mode;
        }
        return true;
    }

    public DndSetting getDndSettings() {
        return dnd.copy();
    }

    /** The last enabled setting before the current one, or null when none was applied yet. */
    public DndSetting getHistoryDNDSetting() {
        return historyDnd == null ? null : historyDnd.copy();
    }

    public boolean applyDndSettings(DndSetting setting) {
        if (setting == null) {
            return false;
        }
        if (dnd.isEnable()) {
            historyDnd = dnd.copy();
        }
        dnd.setEnable(setting.isEnable());
        dnd.setStart(setting.getStart());
        dnd.setEnd(setting.getEnd());
        us.zoom.zmsg.ptapp.NotificationSettingUI.getInstance().dispatchDNDSettingsUpdated();
        return true;
    }

    public long[] getSnoozeSettings() {
        return snooze.clone();
    }

    public boolean applySnoozeSettings(long minutes, long start, long end) {
        snooze = new long[] {minutes, start, end};
        us.zoom.zmsg.ptapp.NotificationSettingUI.getInstance().dispatchSnoozeSettingsUpdated();
        return true;
    }

    public List<String> getAllMutedSessions() {
        synchronized (mutedSessions) {
            return new ArrayList<>(mutedSessions);
        }
    }

    public boolean isMutedSession(String sessionId) {
        synchronized (mutedSessions) {
            return sessionId != null && mutedSessions.contains(sessionId);
        }
    }

    public boolean getHideUserSignatureBanner() {
        return hideUserSignatureBanner;
    }

    public void setHideUserSignatureBanner(boolean hide) {
        hideUserSignatureBanner = hide;
    }

    public boolean keepAllUnreadChannelOnTop() {
        return keepAllUnreadChannelOnTop;
    }

    public void setKeepAllUnreadChannelOnTop(boolean keep) {
        keepAllUnreadChannelOnTop = keep;
    }

    public int getHintLineForChannels() {
        return hintLineForChannels;
    }

    /** No desktop client is signed in beside this one. */
    public boolean isMyselfActiveOnDesktop() {
        return false;
    }

    /** A do-not-disturb period: whether it is on, and its daily start and end time. */
    public static class DndSetting {
        private boolean enable;
        private Calendar start = Calendar.getInstance();
        private Calendar end = Calendar.getInstance();

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public Calendar getStart() {
            return start;
        }

        public void setStart(Calendar start) {
            this.start = start;
        }

        public Calendar getEnd() {
            return end;
        }

        public void setEnd(Calendar end) {
            this.end = end;
        }

        DndSetting copy() {
            DndSetting copy = new DndSetting();
            copy.enable = enable;
            copy.start = start == null ? null : (Calendar) start.clone();
            copy.end = end == null ? null : (Calendar) end.clone();
            return copy;
        }
    }
}
