package us.zoom.meeting.toolbar.controller.repository

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.toolbar.controller.datasource.ToolbarVisibilityDataSource

/**
 * repository of toolbar visibility, backed by [ToolbarVisibilityDataSource]
 *
 */
public class ToolbarVisibilityRepository(
    private val visibilityDataSource: ToolbarVisibilityDataSource
) {

    public companion object {

        /**
         * Prefix for this repository's log lines.
         */
        private const val TAG = "ToolbarVisibilityRepository"
    }

    /**
     * Every query below reads from this same data source, so the bound activity is shared by all
     * of them.
     */
    public fun bindActivity(activity: FragmentActivity) {
        visibilityDataSource.bindActivity(activity)
    }

    /**
     * check if in meeting toolbar is visible
     */
    public fun isToolbarVisible(): Boolean {
        return visibilityDataSource.isToolbarVisible()
    }

    /**
     * check if toolbar will be automatically hidden
     */
    public fun isAutoHideEnabled(): Boolean {
        return visibilityDataSource.isAutoHideEnabled()
    }


    /**
     * check if toolbar is focusable
     */
    public fun isToolbarFocusable(): Boolean {
        return visibilityDataSource.isToolbarFocusable()
    }

    /**
     * check if toolbar is in pinned state
     */
    public fun isToolbarPinned(): Boolean {
        return visibilityDataSource.isToolbarPinned()
    }

    /**
     * check if toolbar is expanded
     */
    public fun isToolbarExpanded(): Boolean {
        return visibilityDataSource.isToolbarExpanded()
    }

    /**
     * check if toolbar is animating
     */
    public fun isToolbarAnimating(): Boolean {
        return visibilityDataSource.isToolbarAnimating()
    }

    /**
     * check if toolbar is locked
     */
    public fun isToolbarLocked(): Boolean {
        return visibilityDataSource.isToolbarLocked()
    }

    /**
     * check if toolbar is hidden
     */
    public fun isToolbarHidden(): Boolean {
        return visibilityDataSource.isToolbarHidden()
    }

    /**
     * check if delayed hiding of the toolbar should be blocked; the result is logged
     *
     * @return true if delayed hiding should be blocked, otherwise false
     */
    public fun shouldBlockDelayHideToolbar(): Boolean {
        // Blocked when either data source flag is set or the toolbar is already hidden; the checks
        // run left to right and stop at the first true.
        val result = visibilityDataSource.isBlockingDelayHide() || visibilityDataSource.isDelayHideBlocked() || isToolbarHidden()
        // The outcome is logged on every call, whether blocked or not.
        LogHelper.e(TAG, "[shouldBlockDelayHideToolbar] result:$result")
        return result
    }

    /**
     * check if toolbar is shown
     */
    public fun isToolbarShown(): Boolean {
        return visibilityDataSource.isToolbarShown()
    }
}
