/*
 * Hosts the meeting topbar and toolbar as child pages and draws them full screen when the
 * controller's state allows it. The init block builds both children once, taking each page
 * controller from MeetingManager's DI container and passing the shared page host and this page as
 * parent. It stores them in childPages by key. MainPage looks each child up by the same key,
 * prepares it once and renders its MainPage, with the topbar aligned top and the toolbar aligned
 * bottom.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.feature.bar.tool.page.ZmToolbarPage
import us.zoom.component.businessline.meeting.feature.bar.top.page.ZmTopbarPage
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingControlPageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * What instance does this page own?
 * */
internal class ZmMeetingControlPage(
    private val controller: ZmMeetingControlPageController,
    private val pageState: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, pageState, parentPage) {

    companion object {
        private const val TAG = "ZmMeetingControlPage"
        /**
         * These keys tie the map built in init to the lookups in MainPage and must match.
         */
        private const val topbarKey = "meeting_control_topbar"
        private const val toolbarKey = "meeting_control_toolbar"
    }

    init {
        val childPages = mutableMapOf<String, ZmAbsComposePage>().apply {
            put(
                topbarKey, ZmTopbarPage(
                    MeetingManager.instance.diContainer.featureContainer.topbarContainer.pageController,
                    pageState,
                    this@ZmMeetingControlPage
                )
            )
            put(
                toolbarKey, ZmToolbarPage(
                    MeetingManager.instance.diContainer.featureContainer.toolbarContainer.pageController,
                    pageState,
                    this@ZmMeetingControlPage
                )
            )
        }

        // This is assigned during construction, before any MainPage call, so the lookups there
        // find both entries.
        this.childPages = childPages
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        val uiState = controller.controlState.collectAsState().value
        // When showContent is false, neither child is composed. Leaving composition drops the
        // remembered pages, so prepare() runs again on the same child objects when content
        // returns.
        if (uiState.showContent) {
            Box(modifier = Modifier.fillMaxSize()) {
                /* meeting topbar */
                Box(modifier = Modifier
                    .fillMaxSize(1f)
                    .align(Alignment.TopCenter)) {
                    // remember runs prepare() once per entry into composition, not on every
                    // recomposition. A missing key or a different type yields null, and nothing is
                    // drawn.
                    val topbarPage = remember {
                        (childPages?.get(topbarKey) as? ZmTopbarPage)?.apply { prepare() }
                    }
                    topbarPage?.MainPage()
                }
                /* meeting toolbar */
                Box(
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .align(Alignment.BottomCenter),
                    contentAlignment = Alignment.Center
                ) {
                    // This follows the topbar pattern: the child is cached per composition,
                    // prepared once and skipped if null.
                    val toolbarPage = remember {
                        (childPages?.get(toolbarKey) as? ZmToolbarPage)?.apply { prepare() }
                    }
                    toolbarPage?.MainPage()
                }
            }
        }
    }
}
