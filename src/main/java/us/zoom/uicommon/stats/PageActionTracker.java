package us.zoom.uicommon.stats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import us.zoom.uicommon.track.PageTracker;
import us.zoom.uicommon.track.TrackConfig;

/**
 * Records, per page (a fragment shown under a page name), when it was first shown and how often
 * and when it was resumed, until the page submits its stats. Main thread only.
 */
public class PageActionTracker {

    private static volatile PageActionTracker instance;

    private final Map<String, ActionRecord> actionRecords = new HashMap<>();
    @Nullable
    private PageStatsListener listener;

    public static PageActionTracker getInstance() {
        if (instance == null) {
            synchronized (PageActionTracker.class) {
                if (instance == null) {
                    instance = new PageActionTracker();
                }
            }
        }
        return instance;
    }

    private PageActionTracker() {
    }

    public void setListener(@Nullable PageStatsListener listener) {
        this.listener = listener;
    }

    /** Keeps the time the page was first shown; later calls leave it. */
    public void markPageShown(@Nullable Fragment fragment, @NonNull String pageName) {
        ActionRecord record = obtainRecord(fragment, new TrackConfig(pageName));
        if (record.shownTime <= 0) {
            record.shownTime = System.currentTimeMillis();
        }
    }

    public void markPageResumed(@Nullable Fragment fragment, @NonNull TrackConfig config) {
        ActionRecord record = obtainRecord(fragment, config);
        record.resumeCount++;
        record.lastResumedTime = System.currentTimeMillis();
    }

    /** Takes the page's record out of the tracker; null when nothing was recorded for it. */
    @Nullable
    public ActionRecord getActionRecord(@Nullable Fragment fragment, @NonNull String pageName) {
        return actionRecords.remove(keyOf(fragment, pageName));
    }

    /** Hands the page's stats to the listener. */
    public void submitRecord(@NonNull PageTracker.PageRecord record, @NonNull ActionRecord actionRecord) {
        if (listener != null) {
            listener.onPageStats(record, actionRecord);
        }
    }

    private ActionRecord obtainRecord(@Nullable Fragment fragment, @NonNull TrackConfig config) {
        String key = keyOf(fragment, config.pageName);
        ActionRecord record = actionRecords.get(key);
        if (record == null) {
            record = new ActionRecord(config);
            actionRecords.put(key, record);
        }
        return record;
    }

    private static String keyOf(@Nullable Fragment fragment, @NonNull String pageName) {
        return pageName + "@" + System.identityHashCode(fragment);
    }

    /**
     * A page's show or resume, held to be recorded later on the main thread (posted as an
     * ActionRunnable): the primary action records the page as shown, the secondary one as resumed.
     */
    public static class PendingAction {

        @Nullable
        final Fragment fragment;
        final TrackConfig config;

        public PendingAction(@Nullable Fragment fragment, @NonNull TrackConfig config) {
            this.fragment = fragment;
            this.config = config;
        }

        static void handlePrimary(@NonNull PendingAction action) {
            getInstance().markPageShown(action.fragment, action.config.pageName);
        }

        static void handleSecondary(@NonNull PendingAction action) {
            getInstance().markPageResumed(action.fragment, action.config);
        }
    }

    /** How one page was shown: first shown, resume count and last resume (0 when not yet). */
    public static class ActionRecord {

        final TrackConfig config;
        long shownTime;
        long lastResumedTime;
        int resumeCount;

        public ActionRecord(@NonNull TrackConfig config) {
            this.config = config;
        }

        public String getPageName() {
            return config.pageName;
        }

        public long getShownTime() {
            return shownTime;
        }

        public long getLastResumedTime() {
            return lastResumedTime;
        }

        public int getResumeCount() {
            return resumeCount;
        }

        @Override
        public String toString() {
            return "ActionRecord{page=" + config.pageName + ", shownTime=" + shownTime
                    + ", resumeCount=" + resumeCount + ", lastResumedTime=" + lastResumedTime + '}';
        }
    }
}
