/*
 * Tracks load and draw timings per page name in one shared instance. registerPage creates a
 * PageRecord stamped with its creation time. The mark methods fill in view creation, selection,
 * data load and draw times, and silently ignore pages that were never registered or were already
 * removed. markFirstDraw turns data-load milestones into first and final draw times, reporting to
 * the listener and, when configured, to LaunchTrack. removePageRecord hands the record back to its
 * caller and notifies the listener if any draw was recorded.
 */
package us.zoom.uicommon.track;

import java.util.HashMap;
import java.util.Map;

import us.zoom.uicommon.stats.LaunchTrack;

/**
 * 页面启动阶段每个阶段的耗时
 */
public class PageTracker {

    private static final String TAG = "PageTrack";
    /**
     * Keyed by TrackConfig.pageName, with one record per page until removePageRecord drops it.
     */
    private final Map<String, PageRecord> pageRecords = new HashMap<>();
    private volatile static PageTracker instance;
    private PageRecordListener listener;

    public static PageTracker getInstance() {
        if (instance == null) {
            synchronized (PageTracker.class) {
                if (instance == null) {
                    instance = new PageTracker();
                }
            }
        }
        return instance;
    }

    private PageTracker() {

    }

    /**
     * 本地数据加载后记录首次绘制，完整数据加载后记录最终绘制
     */
    public void markFirstDraw(String pageName) {
        PageRecord record = pageRecords.get(pageName);
        if (record == null) {
            return;
        }
        // The first call after local data has loaded records the first draw. Only after that, or
        // if local data never loaded, does a call after the full load record the final draw. A
        // call that matches neither case, such as drawing before any data arrives, changes
        // nothing.
        if (record.firstDrawEnd <= 0 && record.dataLocalLoadEnd > 0) {
            record.firstDrawEnd = System.currentTimeMillis();
            if (record.config.reportOnFirstDraw) {
                notifyRecordFinished(pageName, record);
            }
        } else if (record.finalDrawEnd <= 0 && record.dataLoadEnd > 0) {
            record.finalDrawEnd = System.currentTimeMillis();
            if (record.config.trackTabLaunch) {
                // The final draw only reports the tab launch; the listener hears about this record
                // when it is removed.
                LaunchTrack.getInstance().recordTabLaunch(pageName);
            }
        }
    }

    /**
     * 将PageRecord从缓存中移除，并返回
     */
    public PageRecord removePageRecord(String pageName) {
        PageRecord record = pageRecords.remove(pageName);
        if (listener != null && record != null
                && (record.firstDrawEnd > 0 || record.finalDrawEnd > 0)) {
            listener.onPageRecordFinished(record);
        }
        return record;
    }

    public void markPageSelected(String pageName) {
        PageRecord record = pageRecords.get(pageName);
        // Keeps an earlier selection only while it is newer than the latest view creation.
        // Example: viewCreated 100 and pageSelected 150 block further updates, but after the view
        // is recreated at 200 the next selection is stored.
        if (record == null || (record.pageSelected > 0 && record.pageSelected > record.viewCreated)) {
            return;
        }
        record.pageSelected = System.currentTimeMillis();
    }

    public void markViewCreated(String pageName) {
        PageRecord record = pageRecords.get(pageName);
        if (record == null) {
            return;
        }
        record.viewCreated = System.currentTimeMillis();
    }

    public void setListener(PageRecordListener listener) {
        this.listener = listener;
    }

    public void registerPage(TrackConfig pageInfo) {
        PageRecord record = pageRecords.get(pageInfo.pageName);
        // Registering an existing page keeps its original record and creation time.
        if (record != null) {
            return;
        }
        record = new PageRecord(pageInfo);
        pageRecords.put(pageInfo.pageName, record);
    }

    public void markDataLoadStart(String pageName) {
        PageRecord record = pageRecords.get(pageName);
        if (record == null) {
            return;
        }
        record.dataLoadStart = System.currentTimeMillis();
    }

    public void markDataLoadEnd(String pageName, boolean success) {
        PageRecord record = pageRecords.get(pageName);
        if (record == null) {
            return;
        }
        record.dataLoadEnd = System.currentTimeMillis();
        record.dataSuccess = success;
    }

    private void notifyRecordFinished(String pageName, PageRecord record) {
        if (listener != null) {
            listener.onPageRecordFinished(record);
        }
        if (record.config.trackTabLaunch) {
            LaunchTrack.getInstance().recordTabLaunch(pageName);
        }
    }

    public void markDataLocalLoadEnd(String pageName, boolean success) {
        PageRecord record = pageRecords.get(pageName);
        if (record == null) {
            return;
        }
        record.dataLocalLoadEnd = System.currentTimeMillis();
        record.dataLocalSuccess = success;
    }

    /**
     * 页面加载耗时分析模型
     */
    public static class PageRecord {

        /**
         * Timestamps are epoch milliseconds written by PageTracker, with 0 meaning the stage has
         * not happened yet.
         */
        long viewCreated;
        long pageCreated;
        long dataLoadStart;
        long dataLoadEnd;
        boolean dataSuccess;
        boolean dataLocalSuccess;
        long dataLocalLoadEnd;
        long pageSelected;
        long firstDrawEnd;
        long finalDrawEnd;
        TrackConfig config;


        public PageRecord(TrackConfig config) {
            this.config = config;
            this.pageCreated = System.currentTimeMillis();
        }

        public long getDataLoadCost() {
            // Returns -1 when the end precedes the start, but 0 when neither was marked.
            return dataLoadEnd >= dataLoadStart ? dataLoadEnd - dataLoadStart : -1;
        }

        public long getDataLocalLoadCost() {
            // Local load is also measured from dataLoadStart, because both loads share one start
            // mark.
            return dataLocalLoadEnd >= dataLoadStart ? dataLocalLoadEnd - dataLoadStart : -1;
        }

        public long getFirstDrawCost() {
            if (this.pageCreated <= 0 || this.firstDrawEnd <= 0) {
                return -1;
            }
            // Subtracts the time the created view waited to be selected, when selection came after
            // view creation and no later than the first draw. Example: created 1000, view 1100,
            // selected 1600, drawn 1800 gives 800 minus 500, so 300.
            long cost = this.firstDrawEnd - this.pageCreated;
            // 扣除页面被选中前的等待时间
            if (pageSelected > 0 && this.pageSelected > this.viewCreated && pageSelected <= firstDrawEnd) {
                cost -= (pageSelected - this.viewCreated);
            }
            return cost;
        }

        public String getPageName() {
            return config.pageName;
        }

        public long getTotalCost() {
            if (this.pageCreated <= 0) {
                return -1;
            }
            // Prefers the final draw with the same wait deduction, here only when selection is
            // strictly before the draw, then falls back to the first-draw cost.
            if (finalDrawEnd > 0) {
                long total = this.finalDrawEnd - this.pageCreated;
                if (pageSelected > 0 && pageSelected > viewCreated && pageSelected < finalDrawEnd) {
                    total -= pageSelected - viewCreated;
                }
                return total;
            }
            if (firstDrawEnd > 0) {
                return getFirstDrawCost();
            }
            return -1;
        }

        public long getPostLoadDrawCost() {
            if (this.dataLoadEnd <= 0 || this.finalDrawEnd <= 0) {
                return -1;
            }
            long total = this.finalDrawEnd - this.dataLoadEnd;
            // Deducts the part of the gap spent waiting for selection after the data arrived.
            // Example: data at 2000, selected 2300, drawn 2500 gives 500 minus 300, so 200.
            if (pageSelected > 0 && pageSelected > dataLoadEnd && pageSelected <= finalDrawEnd) {
                total -= (pageSelected - dataLoadEnd);
            }
            return total;
        }

        @Override
        public String toString() {
            return "PageRecord{" +
                    "total=" + getTotalCost() +
                    ", first=" + getFirstDrawCost() +
                    ", pageCreated=" + pageCreated +
                    ", viewCreated=" + viewCreated +
                    ", dataLoadStart=" + dataLoadStart +
                    ", dataLocalLoadEnd=" + dataLocalLoadEnd +
                    ", dataLocalSuccess=" + dataLocalSuccess +
                    ", dataLoadEnd=" + dataLoadEnd +
                    ", dataSuccess=" + dataSuccess +
                    ", pageSelected=" + pageSelected +
                    ", firstDrawEnd=" + firstDrawEnd +
                    ", finalDrawEnd=" + finalDrawEnd +
                    '}';
        }
    }

    /**
     * Receives each finished record, either from first-draw reporting or from removal.
     */
    public interface PageRecordListener {
        void onPageRecordFinished(PageRecord record);
    }
}
