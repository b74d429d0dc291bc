/*
 * Builds the share-viewer screen as a Compose page that hosts a fragment. The layout is a vertical
 * column: a paged video stripe on top when there is video, then a multi-share switcher, then the
 * fragment content filling the rest. All displayed state comes from the controller's
 * video-controller flows and its UI state flow, collected as Compose state so the page recomposes
 * when they emit. Paging callbacks from the stripe are passed back to the same video controller.
 * The hosted fragment and its tag are supplied through createFragment and getFragmentTag.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.Fragment
import us.zoom.component.businessline.meeting.feature.common.video.StripeVideo
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.controller.ZmShareViewerPageController
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view.MultiShareSwitcher
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsFragmentComposePage

class ZmShareViewerPage(
    private val controller: ZmShareViewerPageController,
    private val composeState: ComposePageHost,
    private val composePage: ZmAbsComposePage?
) : ZmAbsFragmentComposePage(controller, composeState, composePage) {
    companion object {
        private const val TAG = "ZmShareViewerPage"
        /**
         * The stripe height is fixed in raw pixels. At a density of 2.0 it becomes 81 dp, so the
         * physical height stays 162 px on every screen.
         */
        private const val VIDEO_HEIGHT_PX = 162
    }

    @Composable
    override fun MainPage() {
        // The base class's MainPage content runs before this page's own column is composed.
        super.MainPage()
        val videoList by controller.getVideoController().videoList.collectAsState()
        // The stripe and its page-state collection exist only while the video list is non-empty.
        // With an empty list the switcher moves to the top of the column.
        val showVideoArea = videoList.isNotEmpty()
        Column {
            if (showVideoArea) {
                // the stripe height is given in pixels and converted to dp
                val videoHeight = with(LocalDensity.current) {
                    VIDEO_HEIGHT_PX.toDp()
                }
                // Page index and page count are collected only inside this branch, so nothing
                // observes them while the stripe is hidden.
                val selectedPage by controller.getVideoController().currentPage.collectAsState()
                val pageCount by controller.getVideoController().pageCount.collectAsState()
                StripeVideo(
                    modifier = Modifier.fillMaxWidth().height(videoHeight),
                    stripe = videoList,
                    currentPage = selectedPage,
                    pageCount = pageCount,
                    onPrePage = controller.getVideoController()::prevPage,
                    onNextPage = controller.getVideoController()::nextPage,
                    onPageCountChanged = controller.getVideoController()::onPageCountChanged,
                )
            }
            val chooserState by controller.getUiStateFlow().collectAsState()
            MultiShareSwitcher(chooserState)
            // The fragment takes all the space left after the optional stripe and the switcher.
            FragmentContent(Modifier.fillMaxSize())
        }
    }

    override fun createFragment(): Fragment? = controller.getFragment()

    override fun getFragmentTag(): String =
        "ZmPresentModeViewerFragmentTag"
}
