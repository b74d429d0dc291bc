/*
 * Exposes ShareViewerDependencies by delegating every member to the wrapped base, adding nothing
 * of its own.
 */
package us.zoom.feature.datasource

import us.zoom.feature.shareviewer.base.ShareViewerDependencies

internal class MeetingStatusDataSource(private val base: ShareViewerDependencies) : ShareViewerDependencies by base {

    companion object {
        private const val TAG = "MeetingStatusDataSource"
    }

}
