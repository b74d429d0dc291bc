/*
 * Default hooks that turn a fragment's lifecycle and data-load events into PageTracker and
 * PageActionTracker calls, all keyed by the page name from getTrackConfig. Because getTrackConfig
 * returns null unless overridden, every hook is a no-op by default. Action tracking runs only when
 * the config enables trackActions. trackPageView ends tracking for the page by removing its
 * PageRecord, so later marks are ignored until registerPage runs again.
 */
package us.zoom.uicommon.track;

import android.view.View;

import androidx.fragment.app.Fragment;

import us.zoom.uicommon.stats.PageActionTracker;
import us.zoom.uicommon.stats.PageActionTracker.ActionRecord;
import us.zoom.uicommon.track.PageTracker.PageRecord;
import us.zoom.uicommon.widget.PageAware;

public interface TrackablePage {

    /**
     * Creating the page submits its records straight away through trackPageView.
     */
    default void trackPageCreate() {
        trackPageView();
    }

    /**
     * 注册PageRecord
     */
    default void registerPage() {
        TrackConfig trackInfo = getTrackConfig();
        if (trackInfo != null) {
            PageTracker.getInstance().registerPage(trackInfo);
        }
    }

    default void onPageFirstShown() {
        TrackConfig info = getTrackConfig();
        // First showing marks the page for action tracking and, if reportOnFirstShown is set,
        // submits its records immediately.
        if (info != null && info.trackActions) {
            PageActionTracker.getInstance().markPageShown(getFragment(), info.pageName);
            if (info.reportOnFirstShown) {
                trackPageView();
            }
        }
    }

    /**
     * 绑定页面组件View，用于参与页面启动阶段耗时追踪
     */
    default void bindPageView(View root) {
        TrackConfig pageInfo = getTrackConfig();
        if (pageInfo == null) {
            return;
        }
        if (root instanceof PageAware) {
            ((PageAware) root).setPage(pageInfo.pageName);
        }
        // Each bind overwrites viewCreated, which restarts the selection-wait deduction used in
        // the PageRecord costs.
        PageTracker.getInstance().markViewCreated(pageInfo.pageName);
    }

    default void trackPageView() {
        TrackConfig trackInfo = getTrackConfig();
        if (trackInfo != null) {
            // Removing the record also notifies PageTracker's listener if a draw was recorded.
            // When no record or action record exists, fresh ones built from the config are used
            // instead, so a configured page always submits something.
            PageRecord record = PageTracker.getInstance().removePageRecord(trackInfo.pageName);
            ActionRecord actionRecord = trackInfo.trackActions
                    ? PageActionTracker.getInstance().getActionRecord(getFragment(), trackInfo.pageName) : null;
            if (record == null) {
                record = new PageRecord(trackInfo);
            }
            if (actionRecord == null) {
                actionRecord = new ActionRecord(trackInfo);
            }
            PageActionTracker.getInstance().submitRecord(record, actionRecord);
        }
    }

    default void onPageResume() {
        TrackConfig info = getTrackConfig();
        if (info != null && info.trackActions) {
            PageActionTracker.getInstance().markPageResumed(getFragment(), info);
        }
    }

    default void onDataLoadStart() {
        TrackConfig trackInfo = getTrackConfig();
        if (trackInfo != null) {
            PageTracker.getInstance().markDataLoadStart(trackInfo.pageName);
        }
    }

    default void onDataLocalLoadEnd(boolean z) {
        TrackConfig trackConfig = getTrackConfig();
        if (trackConfig != null) {
            PageTracker.getInstance().markDataLocalLoadEnd(trackConfig.pageName, z);
        }
    }

    default void onDataLoadEnd(boolean z) {
        TrackConfig trackInfo = getTrackConfig();
        if (trackInfo != null) {
            PageTracker.getInstance().markDataLoadEnd(trackInfo.pageName, z);
        }
    }

    default  TrackConfig getTrackConfig() {
        return null;
    }

    /**
     * Fragment可见
     */
    default void onPageSelected() {
        TrackConfig trackInfo = getTrackConfig();
        if (trackInfo != null) {
            PageTracker.getInstance().markPageSelected(trackInfo.pageName);
        }
    }

    Fragment getFragment();
}
