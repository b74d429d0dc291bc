package us.zoom.uicommon.stats;

import us.zoom.uicommon.track.PageTracker;

/**
 * Receives each page's stats when the page submits them: its load record and the record of how it
 * was shown and resumed.
 */
public interface PageStatsListener {

    void onPageStats(PageTracker.PageRecord record, PageActionTracker.ActionRecord actionRecord);
}
